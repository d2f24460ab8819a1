/*
 * Shows a list of contacts, with each row showing the phone number and name of the entry at its
 * position in the shared data list. Row taps are reported by index to a listener that is set from
 * outside.
 */
package com.garvolix.mall.recharge.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvolix.mall.R;
import com.garvolix.mall.main.model.RechargePhoneBean;
import com.garvolix.mall.main.ui.adapter.BaseRvAdapter;

import java.util.List;

public class RechargeContactAdatper extends BaseRvAdapter<RechargeContactAdatper.ViewHolder, RechargePhoneBean> {

    /**
     * The field uses the listener type declared by RechargePhoneBillAdapter, so
     * setOnItemClickListener accepts only that interface, not the one declared below.
     */
    private RechargePhoneBillAdapter.OnItemClickListener mOnItemClickListener;

    public RechargeContactAdatper(Context context, List<RechargePhoneBean> data) {
        super(context, data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_recharge_contact;
    }

    @Override
    protected ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.mTvPhone.setText(mDataList.get(position).phone);
        holder.mTvName.setText(mDataList.get(position).name);

        // If no listener is set, a tap does nothing; the index passed is the position this row was
        // bound at.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onClick(position);
            }
        });
    }

    public void setOnItemClickListener(RechargePhoneBillAdapter.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.contact_tv_phone)
        TextView mTvPhone;
        @BindView(R.id.contact_tv_name)
        TextView mTvName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binding fills mTvPhone and mTvName, which onBindViewHolder uses without null checks.
            ButterKnife.bind(this, itemView);

        }
    }
}
