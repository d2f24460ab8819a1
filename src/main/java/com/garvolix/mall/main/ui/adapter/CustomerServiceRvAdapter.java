/*
 * Shows a customer-service chat as a paged list whose index 0 is the newest message, using one row
 * layout for every message. Its left half shows replies (reply == 1) and its right half shows the
 * user's own messages. bindItemView decides whether a row shows a time header by comparing it with
 * the next, older item, then picks a side, an avatar and a send-status icon. bindContent fills
 * that side with text, a picture or an order card parsed from JSON. New outgoing messages enter at
 * the front through addSendModel, and tapping a failed one hands it, with its current adapter
 * position, to the subclass's againSend.
 */
package com.garvolix.mall.main.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.garvolix.mall.R;
import com.garvolix.mall.main.model.CustomerServiceListModel;
import com.garvolix.mall.main.presenter.BasePresenter;
import com.garvolix.mall.main.ui.activity.ImageLookActivity;
import com.garvolix.mall.main.utils.ActivityJumpUtils;
import com.garvolix.mall.main.utils.DateUtil;
import com.garvolix.mall.main.utils.GlideUtil;
import com.garvolix.mall.main.utils.ResourceUtils;
import com.garvolix.mall.main.utils.StringUtils;
import com.garvolix.mall.my.model.UserInfoModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class CustomerServiceRvAdapter extends BaseLoadMoreRecyclerAdapter<CustomerServiceListModel.DataBean, CustomerServiceRvAdapter.ViewHolder> {

    /**
     * 文本
     */
    public final static int TYPE_TEXT = 1;
    /**
     * 图片
     */
    public final static int TYPE_IMAGE = 2;
    /**
     * 订单
     */
    public final static int TYPE_ORDER = 3;

    /**
     * Send states read from getStatus(): sending shows the loading image, failed shows the failure
     * image and makes the row resend on tap, and normal or any other value hides the status icon.
     */
    public final static int STATUS_SENDING = 2;
    public final static int STATUS_FAILED = 3;
    public final static int STATUS_NORMAL = 4;

    /**
     * Replaced with a fresh one-item list on each picture tap and passed to ImageLookActivity, so
     * it holds only the last tapped picture.
     */
    public List<String> mImageList = new ArrayList<>();


    public CustomerServiceRvAdapter(Context context, List<CustomerServiceListModel.DataBean> dataBean, BasePresenter presenter) {
        super(context, dataBean, presenter);
    }

    /**
     * Inserts at index 0, the newest end of the list, and notifies only that insertion so the
     * other rows shift. Returns the list size after adding, for example 5 when four messages were
     * already present.
     */
    public int addSendModel(CustomerServiceListModel.DataBean dataBean) {
        mDataBean.add(0, dataBean);
        notifyItemInserted(0);
        return mDataBean.size();

    }


    @Override
    protected RecyclerView.ViewHolder createItemView(ViewGroup parent, int viewType) {
        // Every message uses the same row layout; which side and which content view are visible is
        // decided during binding.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_customer_service, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void initLoadMoreView(LoadMoreViewHolder holder) {
        super.initLoadMoreView(holder);
        //两种全加载样式
        if (mCurrentState == 101 || mCurrentState == 104) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            layoutParams.height = 0;
        }
    }

    @Override
    protected int getItemType(int position) {
        // A single view type for all messages, matching the one layout created in createItemView.
        return 0;
    }

    @Override
    protected void bindItemView(ViewHolder holder, int position) {

        CustomerServiceListModel.DataBean dataBean = mDataBean.get(position);

        // Rows are recycled, so the header is hidden first and turned back on only below;
        // otherwise a reused row could keep an old timestamp.
        holder.mTvTime.setVisibility(View.GONE);
        //相邻的两条消息相差10分钟，在第二条信息上方显示这两条消息的时间
        if (position + 1 < mDataBean.size()) {
            CustomerServiceListModel.DataBean dataBeanNext = mDataBean.get(position + 1);
            // Times are treated as seconds, since they are multiplied by 1000 before formatting,
            // so 600 is ten minutes. For example, times 5000 and 4300 differ by 700 and the newer
            // row shows its time, while 5000 and 4500 differ by only 500 and it does not.
            if (dataBean.getTime() - dataBeanNext.getTime() > 60 * 10) {
                holder.mTvTime.setVisibility(View.VISIBLE);
                holder.mTvTime.setText(DateUtil.getMessageTime(dataBean.getTime()*1000L));
            }
        } else {
            //最旧那条（list最后） 显示时间
            if (mDataBean.size() == 1 || position==mDataBean.size() - 1){
                holder.mTvTime.setVisibility(View.VISIBLE);
                holder.mTvTime.setText(DateUtil.getMessageTime(dataBean.getTime()*1000L));
            }
        }
        //判断是否为第一条
        if (position == 0) {
            // Only position 0, the newest message, also gets 30dp of bottom padding; every other
            // row has top padding only.
            holder.mLayout.setPadding(0, AutoSizeUtils.dp2px(mContext, 30), 0, AutoSizeUtils.dp2px(mContext, 30));
        } else {
            holder.mLayout.setPadding(0, AutoSizeUtils.dp2px(mContext, 30), 0, 0);

        }

        //点击发送失败的消息重新发送
        holder.mLayout.setOnClickListener(v -> {
            Log.e("mytest", "position: "+holder.getAdapterPosition());
            // The position is read when the row is tapped rather than at bind time, because
            // insertions at index 0 shift rows without rebinding them. The status is checked on
            // the bean captured at bind time.
            if (dataBean.getStatus()==STATUS_FAILED){
                againSend(holder.getAdapterPosition(),dataBean);
            }
        });

        // A reply flag of 1 puts the message on the left, with a default avatar resource when none
        // is given; any other value puts it on the right.
        if (dataBean.getReply() == 1) {
            holder.mLayoutLeft.setVisibility(View.VISIBLE);
            holder.mLayoutRight.setVisibility(View.GONE);
            if (StringUtils.isEmpty(dataBean.getAvatar())) {
                GlideUtil.setCircleImage(mContext, holder.mLeftIvAvatar, R.mipmap.customer_serivce_avatar_defe);

            } else {
                GlideUtil.setCircleImage(mContext, holder.mLeftIvAvatar, dataBean.getAvatar(), R.mipmap.customer_serivce_avatar_defe);
            }
            bindContent(dataBean, holder.mLeftTvContent, holder.mLeftIvPic, holder.mLayoutLeftOrder);

        } else {
            holder.mLayoutLeft.setVisibility(View.GONE);
            holder.mLayoutRight.setVisibility(View.VISIBLE);

            String image;
            if (StringUtils.isEmpty(dataBean.getAvatar())) {
                // With no avatar on the message, the right side falls back to the avatar stored in
                // UserInfoModel's user info.
                image = UserInfoModel.getUserInfo().getData().getAvatar();
            } else {
                image = dataBean.getAvatar();
            }
            GlideUtil.setCircleImage(mContext, holder.mRightIvAvatar, image, R.mipmap.plh_avatar_default);
            bindContent(dataBean, holder.mRightTvContent, holder.mRightIvPic, holder.mLayoutRightOrder);
        }

        if (dataBean.getStatus() == STATUS_SENDING) {
            holder.mIvStatus.setVisibility(View.VISIBLE);
            // The size is set on every bind because rows are recycled and the two states differ:
            // 50dp for the loading image, 30dp for the failure image.
            holder.mIvStatus.getLayoutParams().height = AutoSizeUtils.dp2px(mContext, 50f);
            holder.mIvStatus.getLayoutParams().width = AutoSizeUtils.dp2px(mContext, 50f);
            Glide.with(mContext).load(R.mipmap.loading).into(holder.mIvStatus);
        } else if (dataBean.getStatus() == STATUS_FAILED) {
            holder.mIvStatus.setVisibility(View.VISIBLE);
            holder.mIvStatus.getLayoutParams().height = AutoSizeUtils.dp2px(mContext, 30f);
            holder.mIvStatus.getLayoutParams().width = AutoSizeUtils.dp2px(mContext, 30f);
            Glide.with(mContext).load(R.mipmap.send_failure).into(holder.mIvStatus);
        } else {
            // A normal or unrecognised status hides the icon.
            holder.mIvStatus.setVisibility(View.GONE);
        }

    }

    /**
     * 重新发送
     *
     * @param dataBean
     */
    public abstract void againSend(int position,CustomerServiceListModel.DataBean dataBean);


    /**
     * Shows exactly one of the three content views for types 1 to 3 and hides all three for any
     * other type. The views passed in belong to whichever side bindItemView chose.
     */
    private void bindContent(CustomerServiceListModel.DataBean dataBean, TextView deTextView, ImageView contentPic, RelativeLayout mContentOrder) {
        deTextView.setVisibility(dataBean.getType() == TYPE_TEXT ? View.VISIBLE : View.GONE);
        contentPic.setVisibility(dataBean.getType() == TYPE_IMAGE ? View.VISIBLE : View.GONE);
        mContentOrder.setVisibility(dataBean.getType() == TYPE_ORDER ? View.VISIBLE : View.GONE);
        switch (dataBean.getType()) {
            case TYPE_TEXT:
                // Replies and the user's own messages get different bubble drawables and text
                // colours. Both are set on every bind so a recycled view does not keep the other
                // side's style.
                deTextView.setText(dataBean.getContent());
                //是否显示背景以及显示什么背景
                if (dataBean.getReply() == 1) {
                    deTextView.setBackground(ResourceUtils.hcDrawable(R.drawable.shape_ffffff_radius_y30));
                    deTextView.setTextColor(ResourceUtils.hcColor(R.color.tv_2d3165));
                } else {
                    deTextView.setBackground(ResourceUtils.hcDrawable(R.drawable.shape_3960e2_radius_y30));
                    deTextView.setTextColor(Color.WHITE);
                }
                break;
            case TYPE_IMAGE:
                // Loads the picture URL held in the message content with 10dp rounded corners and
                // a placeholder, and adds a thin border background.
                GlideUtil.setImageWithCorners(mContext, contentPic, dataBean.getContent(), AutoSizeUtils.dp2px(mContext, 10), R.mipmap.plh_comment);
                contentPic.setBackground(ResourceUtils.hcDrawable(R.drawable.shape_cccccc_width_y1));
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentPic.getLayoutParams();
                // Opens the viewer with a one-item list holding just this picture, starting at
                // index 0.
                contentPic.setOnClickListener(v -> {
                    mImageList = new ArrayList<>();
                    mImageList.add(dataBean.getContent());
                    Intent intent = new Intent(mContext, ImageLookActivity.class);
                    intent.putExtra("images", (Serializable) mImageList);
                    intent.putExtra("pos", 0);
                    mContext.startActivity(intent);
                });
                break;
            case TYPE_ORDER:

                ImageView mOrderImage = mContentOrder.findViewById(R.id.item_customer_order_iv_image);
                mOrderImage.setBackground(ResourceUtils.hcDrawable(R.drawable.shape_cccccc_width_y1));
                TextView mOrderNum = mContentOrder.findViewById(R.id.item_customer_order_tv_num);
                TextView mOrderTitle = mContentOrder.findViewById(R.id.item_customer_order_tv_title);
                TextView mOrderStatus = mContentOrder.findViewById(R.id.item_customer_order_tv_status);
                TextView mOrderPrice = mContentOrder.findViewById(R.id.item_customer_order_tv_price);
                // The order card is reset before parsing: no click target, a cleared image
                // request, the placeholder picture and empty texts. A recycled card then shows
                // nothing stale if parsing fails or keys are missing.
                mContentOrder.setOnClickListener(null);
                Glide.with(mContext).clear(mOrderImage);
                mOrderImage.setImageResource(R.mipmap.plh_product_img);
                mOrderNum.setText("");
                mOrderTitle.setText("");
                mOrderStatus.setText("");
                mOrderPrice.setText("");
                try {
                    // The content is a JSON array whose first object describes the order; an empty
                    // array or invalid JSON throws and is caught below.
                    JSONArray array = new JSONArray(dataBean.getContent());
                    JSONObject jsonObject = array.getJSONObject(0);
                    // Each key is checked as a substring of the serialized object before reading.
                    // A key that is absent leaves that text empty and the placeholder picture.
                    if (jsonObject.toString().contains("orderNo")) {
                        mOrderNum.setText(ResourceUtils.hcString(R.string.customer_order_no, jsonObject.getString("orderNo")));
                    }
                    if (jsonObject.toString().contains("pic")) {
                        String orderImg = jsonObject.getString("pic");
                        GlideUtil.setImageWithCenterCropCorners(mContext, mOrderImage, orderImg, AutoSizeUtils.dp2px(mContext, 12), R.mipmap.plh_product_img);
                    }
                    if (jsonObject.toString().contains("title")) {
                        mOrderTitle.setText(jsonObject.getString("title"));
                    }
                    if (jsonObject.toString().contains("statusText")) {
                        mOrderStatus.setText(jsonObject.getString("statusText"));
                    }
                    if (jsonObject.toString().contains("price")) {
                        // A price that cannot be read as a number throws, so the id click target
                        // after it is not set.
                        double price = jsonObject.getDouble("price");

                        SpannableString span = new SpannableString(String.format("¥%s", StringUtils.formatNumPresent(price)));

                        // The first character, the ¥ sign, is drawn at 18dp and the rest of the
                        // formatted number at 24dp. For example, a six-character text gets 18dp on
                        // index 0 and 24dp on indices 1 to 5.
                        span.setSpan(new AbsoluteSizeSpan(AutoSizeUtils.dp2px(mContext, 18)), 0, 1,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        span.setSpan(new AbsoluteSizeSpan(AutoSizeUtils.dp2px(mContext, 24)), 1, span.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mOrderPrice.setText(span);
                    }
                    if (jsonObject.toString().contains("id")) {
                        // An id that cannot be read as an int throws and leaves the card without a
                        // click target; otherwise tapping the card opens that order's detail.
                        int id = jsonObject.getInt("id");
                        mContentOrder.setOnClickListener(v -> ActivityJumpUtils.jumpOrderDetail(mContext, id));
                    }
                } catch (Exception e) {
                    // A failure only logs the stack trace; fields set before the failure keep
                    // their values.
                    e.printStackTrace();
                }
                break;
            default:
        }
    }


    /**
     * Holds the views of one row. ButterKnife.bind in the constructor fills the annotated fields,
     * and all of their ids must exist in item_customer_service.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_customer_tv_time)
        TextView mTvTime;
        @BindView(R.id.item_customer_left_iv_avatar)
        ImageView mLeftIvAvatar;
        @BindView(R.id.item_customer_left_tv_content)
        TextView mLeftTvContent;
        @BindView(R.id.item_customer_left_iv_pic)
        ImageView mLeftIvPic;
        @BindView(R.id.item_customer_layout_left)
        LinearLayout mLayoutLeft;

        @BindView(R.id.item_customer_right_tv_content)
        TextView mRightTvContent;
        @BindView(R.id.item_customer_right_iv_pic)
        ImageView mRightIvPic;
        @BindView(R.id.item_customer_right_iv_avatar)
        ImageView mRightIvAvatar;
        @BindView(R.id.item_customer_layout_right)
        LinearLayout mLayoutRight;
        @BindView(R.id.item_customer_layout_right_order)
        RelativeLayout mLayoutRightOrder;

        @BindView(R.id.item_customer_layout_left_order)
        RelativeLayout mLayoutLeftOrder;
        @BindView(R.id.item_customer_iv_status)
        ImageView mIvStatus;
        @BindView(R.id.item_customer_layout)
        LinearLayout mLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
