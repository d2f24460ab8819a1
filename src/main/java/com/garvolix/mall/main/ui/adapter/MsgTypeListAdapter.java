/*
 * Shows a paged list of messages from one category, which is fixed by the type passed to the
 * constructor. The category picks the row layout and decides whether promotion images and
 * ended-promotion graying apply. Each view holder records the shadow visibility, text colors and
 * background of its freshly inflated layout. bindItemView restores those defaults first and only
 * then applies read or ended styling, so a recycled row never carries another item's grayed look.
 * Tapping a row passes the item's click type and value to ActivityJumpUtils.jump.
 */
package com.garvolix.mall.main.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvolix.mall.R;
import com.garvolix.mall.main.model.MsgTypeListModel;
import com.garvolix.mall.main.presenter.MsgTypeListPresenter;
import com.garvolix.mall.main.utils.ActivityJumpUtils;
import com.garvolix.mall.main.utils.GlideCornerTransform;
import com.garvolix.mall.main.utils.GlideUtil;
import com.garvolix.mall.main.utils.ResourceUtils;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class MsgTypeListAdapter extends BaseLoadMoreRecyclerAdapter<MsgTypeListModel.DataBean, MsgTypeListAdapter.ViewHolder> {
    private MsgTypeListPresenter mPresenter;
    /**
     * Message category shared by every row of this adapter. It is one of the TYPE_ constants below
     * and is set once in the constructor.
     */
    private int mType;

    /**
     * 订单
     */
    private static final int TYPE_ORDER = 1;
    /**
     * 资金
     */
    private static final int TYPE_ACCOUNT = 2;
    /**
     * 促销
     */
    private static final int TYPE_PROMOTION = 3;
    /**
     * 系统
     */
    private static final int TYPE_SYSTEM = 4;


    public MsgTypeListAdapter(Context context, List<MsgTypeListModel.DataBean> dataBean, MsgTypeListPresenter presenter, int type) {
        super(context, dataBean, presenter);
        this.mType = type;
        mPresenter = presenter;
    }

    @Override
    protected RecyclerView.ViewHolder createItemView(ViewGroup parent, int viewType) {
        View view = null;
        // The layout depends only on mType, never on viewType. System messages reuse the account
        // layout.
        switch (mType) {
            case TYPE_ORDER:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_msg_type_order, parent, false);
                break;
            case TYPE_ACCOUNT:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_msg_type_account, parent, false);
                break;
            case TYPE_PROMOTION:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_msg_type_promotion, parent, false);
                break;
            case TYPE_SYSTEM:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_msg_type_account, parent, false);
                break;
        }
        return new ViewHolder(view);
    }

    @Override
    protected void bindItemView(final ViewHolder holder, final int position) {
        // The text comes straight from the item. The four lines that follow reset the styling that
        // the read and ended branches below may have changed on a recycled holder.
        holder.itemMsgTvTime.setText(mDataBean.get(position).getTime());
        holder.itemMsgTvTitle.setText(mDataBean.get(position).getTitle());
        holder.itemMsgTvContent.setText(mDataBean.get(position).getContent());
        holder.itemMsgShadow.setVisibility(holder.defaultShadowVisibility);
        holder.itemMsgTvTitle.setTextColor(holder.defaultTitleColors);
        holder.itemMsgTvContent.setTextColor(holder.defaultContentColors);
        holder.itemMsgLayout.setBackground(holder.defaultLayoutBackground);

        // 促销图
        if (mType == TYPE_PROMOTION) {
            // The corner radius is 12 dp converted to pixels for the current screen.
            // setExceptCorner chooses which corners the transform handles, and the promotion
            // placeholder is shown until the image loads or if it fails.
            GlideCornerTransform transform = new GlideCornerTransform(mContext, AutoSizeUtils.dp2px(mContext,12));
            transform.setExceptCorner(true, true, false, false);
            GlideUtil.setImageTransform(mContext, holder.itemMsgIvImage, mDataBean.get(position).getImage(), transform, R.mipmap.plh_promotion_img);

            // 灰度
            if (mDataBean.get(position).getIsEnd() == 1) {
                holder.itemMsgShadow.setVisibility(View.VISIBLE);
                holder.itemMsgTvTitle.setTextColor(Color.parseColor("#CCCCCC"));
                holder.itemMsgTvContent.setTextColor(Color.parseColor("#CCCCCC"));
            }
        }

        // 已读
        if (mDataBean.get(position).getIsRead() == 1) {
            holder.itemMsgShadow.setVisibility(View.VISIBLE);
            holder.itemMsgTvTitle.setTextColor(Color.parseColor("#CCCCCC"));
            holder.itemMsgTvContent.setTextColor(Color.parseColor("#CCCCCC"));
            if (mType == TYPE_ACCOUNT || mType == TYPE_SYSTEM) {
                // Account and system rows also switch to another rounded background. The overlay's
                // height is copied from the row layout 500 ms later rather than at bind time, when
                // the layout's measured height can still be 0.
                holder.itemMsgLayout.setBackground(ResourceUtils.hcDrawable(R.drawable.shape_cccccccc_shadow_radius_y24));
                holder.itemMsgShadow.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ((RelativeLayout.LayoutParams) holder.itemMsgShadow.getLayoutParams()).height = holder.itemMsgLayout.getHeight();
                    }
                }, 500);
            }
        }

        // The item is looked up by the position captured at bind time. Its click type and click
        // value go to ActivityJumpUtils.jump, with false as the last argument.
        holder.itemMsgLayout.setOnClickListener(view -> ActivityJumpUtils.jump(mContext, mDataBean.get(position).getClickType(), mDataBean.get(position).getClickValue(), false));
    }

    @Override
    protected int getItemType(int position) {
        return 0;
    }

    /**
     * Holds the row views bound by ButterKnife, plus the row's initial styling. The styling is
     * captured once, in the constructor, so bindItemView can restore it on each bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_msg_tv_time)
        TextView itemMsgTvTime;
        @BindView(R.id.item_msg_tv_title)
        TextView itemMsgTvTitle;
        @BindView(R.id.item_msg_iv_image)
        ImageView itemMsgIvImage;
        @BindView(R.id.item_msg_tv_content)
        TextView itemMsgTvContent;
        @BindView(R.id.item_msg_layout)
        RelativeLayout itemMsgLayout;
        @BindView(R.id.item_msg_tv_shadow)
        TextView itemMsgTvShadow;
        @BindView(R.id.item_msg_shadow)
        RelativeLayout itemMsgShadow;
        int defaultShadowVisibility;
        ColorStateList defaultTitleColors;
        ColorStateList defaultContentColors;
        Drawable defaultLayoutBackground;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // This must come after ButterKnife.bind, because bind fills the fields read here.
            defaultShadowVisibility = itemMsgShadow.getVisibility();
            defaultTitleColors = itemMsgTvTitle.getTextColors();
            defaultContentColors = itemMsgTvContent.getTextColors();
            defaultLayoutBackground = itemMsgLayout.getBackground();
        }
    }
}
