/*
 * Shows each invite-cash record as a row with a title, a time, an optional status and a signed,
 * coloured amount. The base adapter inflates the layout from getLayoutId and builds holders
 * through newViewHolder. onBindViewHolder then reads the record at that position from mDataList.
 */
package com.garvolix.mall.my.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garvolix.mall.R;
import com.garvolix.mall.main.ui.adapter.BaseRvAdapter;
import com.garvolix.mall.main.ui.viewholder.BaseViewHolder;
import com.garvolix.mall.main.utils.DateUtil;
import com.garvolix.mall.main.utils.StringUtils;
import com.garvolix.mall.my.model.MyInviteInfoModel;

import java.util.List;

public class MyInviteCashRvAdapter extends BaseRvAdapter<MyInviteCashRvAdapter.ViewHolder, MyInviteInfoModel.DataBeanX.DataBean> {


    public MyInviteCashRvAdapter(Context context, List<MyInviteInfoModel.DataBeanX.DataBean> dataList) {
        super(context, dataList);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_my_invite_cash;
    }

    @Override
    protected ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        MyInviteInfoModel.DataBeanX.DataBean entity = mDataList.get(position);
        holder.tvTitle.setText(entity.getName());
        // The long literal makes the multiplication run in long arithmetic. A seconds value of
        // 1,600,000,000 therefore becomes 1,600,000,000,000 milliseconds without int overflow.
        holder.tvTime.setText(DateUtil.getTime(entity.getTime() * 1000L, "yyyy-MM-dd HH:mm"));
        holder.tvStatus.setText(entity.getStatus());
        // Visibility is set in both branches because a recycled holder still carries the
        // visibility of the row it showed before.
        if (StringUtils.isEmpty(entity.getStatus())) {
            holder.tvStatus.setVisibility(View.GONE);
        } else {
            holder.tvStatus.setVisibility(View.VISIBLE);
        }
        // A trade type of -1 puts "-" before the formatted price, 1 puts "+", and 0 shows the
        // price unsigned. Each of these three cases also sets its own colour.
        switch (entity.getTradeType()) {
            case -1:
                holder.tvNum.setText(String.format("-%s", StringUtils.formatDouble(entity.getPrice())));
                holder.tvNum.setTextColor(Color.parseColor("#46bb36"));
                break;
            case 1:
                holder.tvNum.setText(String.format("+%s", StringUtils.formatDouble(entity.getPrice())));
                holder.tvNum.setTextColor(Color.parseColor("#ff0000"));
                break;
            case 0:
                holder.tvNum.setText(String.format("%s", StringUtils.formatDouble(entity.getPrice())));
                holder.tvNum.setTextColor(Color.parseColor("#3960e2"));
                break;
            default:
                break;
        }
    }

    /**
     * The four text views are looked up once, when the holder is created, so binding a row never
     * searches the view tree again.
     */
    class ViewHolder extends BaseViewHolder {
        TextView tvTitle;
        TextView tvTime;
        TextView tvNum;
        TextView tvStatus;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = getView(R.id.item_my_invite_cash_tv_title);
            tvTime = getView(R.id.item_my_invite_cash_tv_time);
            tvNum = getView(R.id.item_my_invite_cash_tv_num);
            tvStatus = getView(R.id.item_my_invite_cash_tv_status);
        }
    }
}
