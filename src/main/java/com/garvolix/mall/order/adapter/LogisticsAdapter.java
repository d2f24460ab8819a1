/*
 * Renders tracking events as a vertical timeline. The constructor scans each event's text for
 * phone numbers and records each one with its row index. On binding, those numbers are colored and
 * made tappable, and taps go to the OnClickTel listener. Row 0 gets the end dot and shows the
 * delivery address in the time slot, row 1 shows the status text, and the last row hides the
 * connecting line and drops its left margin.
 */
package com.garvolix.mall.order.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvolix.mall.R;
import com.garvolix.mall.main.ui.adapter.BaseRvAdapter;
import com.garvolix.mall.main.utils.StringUtils;
import com.garvolix.mall.main.utils.TimeUtils;
import com.garvolix.mall.order.model.LogisticsModel;

import java.util.ArrayList;
import java.util.List;

public class LogisticsAdapter extends BaseRvAdapter<LogisticsAdapter.ViewHolder, LogisticsModel.DataBeanX.DataBean.ItemBean> {

    private LogisticsModel.DataBeanX.AddressInfoBean mAddressInfoBean;

    private String mStatus;

    /**
     * Every phone number found in the event texts, tagged with its row; filled only in the
     * constructor.
     */
    private List<PhoneData> mPhoneList = new ArrayList<>();

    public LogisticsAdapter(Context context, List<LogisticsModel.DataBeanX.DataBean.ItemBean> dataList, LogisticsModel.DataBeanX.AddressInfoBean addressInfoBean, String status) {
        super(context, dataList);
        mAddressInfoBean = addressInfoBean;
        mStatus = status;
        // For example, if getCelnum returns "a,b" for row 2, two entries (2, "a") and (2, "b") are
        // added; rows for which it returns an empty result add nothing.
        for (int i = 0; i < mDataList.size(); i++) {
            String celnum = StringUtils.getCelnum(mDataList.get(i).getContext());
            if (!StringUtils.isEmpty(celnum)) {
                String[] phones = celnum.split(",");
                for (int j = 0; j < phones.length; j++) {
                    mPhoneList.add(new PhoneData(i, phones[j]));
                }
            }
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.item_logistics;
    }

    @Override
    protected ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.itemTvContent.setText(mDataList.get(position).getContext());
        // getTime is multiplied by 1000L into milliseconds; the long literal keeps the product in
        // long arithmetic.
        holder.itemTvTime.setText(TimeUtils.getTime(mDataList.get(position).getTime() * 1000L, "yyyy-MM-dd HH:mm"));

        // Replaces the plain text set two lines above with the spanned copy of the same text.
        setPhoneCanCall(holder, mPhoneList, position);

        if (position == 0) {
            holder.itemIvTip.setImageResource(R.mipmap.circle_end);//圆点颜色
            holder.itemTvStatus.setVisibility(View.GONE);
            // For the first row the time view is reused to show the delivery address, overwriting
            // the formatted time.
            holder.itemTvTime.setText(mAddressInfoBean.getAddress());
        } else if (position == 1) {
            holder.itemIvTip.setImageResource(R.mipmap.circle_shiping);//圆点颜色
            holder.itemTvStatus.setVisibility(View.VISIBLE);
            holder.itemTvStatus.setText(mStatus);
        } else  {
            holder.itemIvTip.setImageResource(R.mipmap.circle_shiped);//圆点颜色
            holder.itemTvStatus.setVisibility(View.GONE);
        }
        if (position == mDataList.size() - 1) {//最后一条
            holder.itemStrokeLine.setVisibility(View.GONE);
            // The layout params are changed in place; both branches set the margin because a
            // recycled holder may keep the last row's zero.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.itemLogisticsLayout.getLayoutParams();
            layoutParams.leftMargin = 0;//离左距离
        } else {
            holder.itemStrokeLine.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.itemLogisticsLayout.getLayoutParams();
            layoutParams.leftMargin = holder.defaultLeftMargin;
        }
    }

    /**
     * Scans the whole phone list and, for each entry of this row, styles the first occurrence of
     * the number in the text. It then sets the text and enables link clicks.
     */
    private void setPhoneCanCall(ViewHolder viewHolder, List<PhoneData> phoneData, int position) {
        SpannableString string = new SpannableString(mDataList.get(position).getContext());
        for (int j = 0; j < phoneData.size(); j++) {
            if (position == phoneData.get(j).position) {
                // Copied into an effectively final local so that the anonymous span can capture
                // the index.
                int phoneIndex = j;
                ClickableSpan clickSpan = new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint textpaint) {
                        // Removes the default link underline; the blue color comes from the
                        // ForegroundColorSpan added below.
                        textpaint.setUnderlineText(false);
                    }

                    @Override
                    public void onClick(View widget) {
                        if (mOnClickTelListener != null) {
                            mOnClickTelListener.onClick(phoneData.get(phoneIndex).phone);
                        }
                    }
                };
                string.setSpan(new ForegroundColorSpan(Color.parseColor("#3960e2")), string.toString().indexOf(phoneData.get(j).phone),
                        string.toString().indexOf(phoneData.get(j).phone) + phoneData.get(j).phone.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                string.setSpan(clickSpan, string.toString().indexOf(phoneData.get(j).phone),
                        string.toString().indexOf(phoneData.get(j).phone) + phoneData.get(j).phone.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        viewHolder.itemTvContent.setText(string);
        // LinkMovementMethod is what delivers taps on the text to the ClickableSpan.
        viewHolder.itemTvContent.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Stays null until setOnClickTelListener is called; taps on numbers do nothing while it is
     * null.
     */
    private OnClickTel mOnClickTelListener;

    public void setOnClickTelListener(OnClickTel onClickTel) {
        mOnClickTelListener = onClickTel;
    }

    /**
     * Receives the tapped phone number exactly as it was split from the event text.
     */
    public interface OnClickTel {
        void onClick(String tel);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_iv_tip)
        ImageView itemIvTip;
        @BindView(R.id.item_tv_status)
        TextView itemTvStatus;
        @BindView(R.id.item_tv_content)
        TextView itemTvContent;
        @BindView(R.id.item_tv_time)
        TextView itemTvTime;
        @BindView(R.id.item_logistics_layout)
        RelativeLayout itemLogisticsLayout;
        @BindView(R.id.item_stroke_line)
        TextView itemStrokeLine;

        int defaultLeftMargin;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Read once from the inflated layout so that onBindViewHolder can restore it after
            // setting the last row's margin to zero.
            defaultLeftMargin = ((LinearLayout.LayoutParams) itemLogisticsLayout.getLayoutParams()).leftMargin;
        }
    }

    /**
     * Pairs one phone number with the adapter row whose text contains it.
     */
    class PhoneData {
        int position;
        String phone;

        public PhoneData(int position, String phone) {
            this.position = position;
            this.phone = phone;
        }
    }
}
