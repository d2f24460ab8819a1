/*
 * Lists payment methods as a single-choice list. Each item's checked flag (1 means selected)
 * decides its check icon. A tap clears every flag, sets the tapped item's flag and rebinds all
 * rows. getSelectorData reads the current choice back from the same list the adapter displays, so
 * no separate selection state exists.
 */
package com.garvolix.mall.main.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.garvolix.mall.R;
import com.garvolix.mall.main.model.PaymentListModel;

import java.util.List;

public class PaymentListAdapter extends BaseRvAdapter<PaymentListAdapter.ViewHolder, PaymentListModel.DataBean> {


    public PaymentListAdapter(Context context, List<PaymentListModel.DataBean> mDataList) {
        super(context, mDataList);
    }

    @Override
    protected PaymentListAdapter.ViewHolder newViewHolder(View view) {
        return new PaymentListAdapter.ViewHolder(view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_switch_payment;
    }


    /**
     * Returns the first item whose checked flag is 1. It returns null when no item is checked or
     * the list is empty. If several items arrive already checked, the earliest one wins.
     */
    public PaymentListModel.DataBean getSelectorData() {
        PaymentListModel.DataBean model = null;
        for (PaymentListModel.DataBean dataBean : mDataList) {
            if (dataBean.getChecked() == 1) {
                model = dataBean;
                break;
            }
        }
        return model;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mTvName.setText(mDataList.get(position).getTitle());
        // Glide loads the item's logo into the icon view asynchronously, tied to mContext.
        Glide.with(mContext).load(mDataList.get(position).getLogo()).into(holder.mIvIcon);
        if (mDataList.get(position).getChecked() == 1) {
            holder.mIvTip.setImageResource(R.mipmap.icon_check_on);
        } else {
            holder.mIvTip.setImageResource(R.mipmap.icon_check_off);
        }
        // Writes the flags straight into the shared data list, so getSelectorData sees the new
        // choice at once. notifyDataSetChanged then rebinds every row, which turns off the
        // previous selection's icon.
        holder.itemView.setOnClickListener(view -> {
            for (PaymentListModel.DataBean dataBean : mDataList) {
                dataBean.setChecked(0);
            }
            mDataList.get(position).setChecked(1);
            notifyDataSetChanged();
        });

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_payment_sel_iv_icon)
        ImageView mIvIcon;
        @BindView(R.id.item_payment_sel_tv_name)
        TextView mTvName;
        @BindView(R.id.item_payment_sel_iv_tip)
        ImageView mIvTip;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
