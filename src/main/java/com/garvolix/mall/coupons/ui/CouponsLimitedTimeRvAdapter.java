/*
 * Shows a row of time slots, each with a time and a status text, and draws one selected entry
 * highlighted. The constructor picks the first selection by setting a bean's selector flag and
 * reports it at once through the abstract onClickItem. That call happens before any subclass
 * constructor body has run. Tapping an item clears every selector flag, flags the tapped bean,
 * refreshes the old and new rows, and passes the tapped bean and its nested list to onClickItem.
 */
package com.garvolix.mall.coupons.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvolix.mall.R;
import com.garvolix.mall.coupons.model.CouponsCenterModel;
import com.garvolix.mall.main.ui.adapter.BaseRvAdapter;

import java.util.List;

public abstract class CouponsLimitedTimeRvAdapter extends BaseRvAdapter<CouponsLimitedTimeRvAdapter.ViewHolder, CouponsCenterModel.DataBean.TopBean> {
    public CouponsLimitedTimeRvAdapter(Context context, List<CouponsCenterModel.DataBean.TopBean> list) {
        super(context, list);

        // Preselect the first entry with status 2, otherwise the first entry
        boolean status2 = false;
        // The loop breaks at the first match, so only one bean is flagged even when several have
        // status 2.
        for (CouponsCenterModel.DataBean.TopBean topBean : list) {
            if (topBean.getStatus() == 2) {
                topBean.setSelector(true);
                onClickItem(topBean, topBean.getList());
                status2 = true;
                break;
            }
        }

        // This branch runs only when no bean has status 2. For an empty list nothing is flagged
        // and onClickItem is never called.
        if (!status2 && !list.isEmpty()) {
            list.get(0).setSelector(true);
            onClickItem(list.get(0), list.get(0).getList());
        }
    }

    @Override
    protected ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_coupons_limited_time;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The selector flag on the bean, not the holder, decides the styling, so a recycled holder
        // is restyled correctly for whatever row it binds.
        CouponsCenterModel.DataBean.TopBean topBean = mDataList.get(position);
        holder.mTvTime.setText(topBean.getTimeHs());
        holder.mTvStatus.setText(topBean.getStatusTxt());

        // Each branch sets size, both colors and typeface, so no style from the holder's previous
        // row survives. Selected time text is 19 and bold; unselected is 17 and regular.
        if (topBean.isSelector()) {
            holder.mTvTime.setTextSize(19);
            holder.mTvTime.setTextColor(Color.parseColor("#ff0000"));
            holder.mTvStatus.setTextColor(Color.parseColor("#ff0000"));
            holder.mTvTime.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            holder.mTvTime.setTextSize(17);
            holder.mTvTime.setTextColor(Color.parseColor("#cccccc"));
            holder.mTvStatus.setTextColor(Color.parseColor("#cccccc"));
            holder.mTvTime.setTypeface(Typeface.DEFAULT);
        }

        holder.itemView.setOnClickListener(v -> {
            // oldPosition stays 0 when no bean was flagged, so row 0 is the one refreshed. If
            // several beans were flagged, all are cleared but only the last index is kept.
            int oldPosition = 0;
            for (int i = 0; i < mDataList.size(); i++) {
                if (mDataList.get(i).isSelector()) {
                    mDataList.get(i).setSelector(false);
                    oldPosition = i;
                }
            }

            mDataList.get(position).setSelector(true);
            // Both rows are refreshed so the old one loses its highlight. Tapping the already
            // selected row refreshes the same position twice.
            notifyItemChanged(oldPosition);

            notifyItemChanged(position);

            // The topBean captured at bind time is the same object as mDataList.get(position)
            // while the list is unchanged.
            onClickItem(topBean, mDataList.get(position).getList());
        });
    }

    public abstract void onClickItem(CouponsCenterModel.DataBean.TopBean topBean, List<CouponsCenterModel.DataBean.TopBean.ListBean> productList);

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvTime;
        TextView mTvStatus;

        public ViewHolder(View view) {
            super(view);
            mTvTime = view.findViewById(R.id.item_coupons_limited_time_tv_time);
            mTvStatus = view.findViewById(R.id.item_coupons_limited_time_tv_status);
        }
    }
}
