/*
 * Shows platform choices, each with a title and an image, and marks the row at mPlatformSelector
 * with a visible selection icon. A tap first notifies the listener, then moves the marker by
 * refreshing the old and new rows. setCurrentSelector lets callers choose a row and redraws every
 * row.
 */
package com.garvolix.mall.recharge.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvolix.mall.R;
import com.garvolix.mall.main.ui.adapter.BaseRvAdapter;
import com.garvolix.mall.main.utils.GlideUtil;
import com.garvolix.mall.recharge.model.RechargeVipInfoModel;

import java.util.List;

public class RechargeVipPlatformAdapter extends BaseRvAdapter<RechargeVipPlatformAdapter.ViewHolder, RechargeVipInfoModel.DataBean.DataBeanX> {
    /**
     * Starts at 0, so the first row is marked until a tap or setCurrentSelector changes it.
     */
    private int mPlatformSelector = 0;
    private OnItemClickListener mOnItemClickListener;

    public RechargeVipPlatformAdapter(Context context, List<RechargeVipInfoModel.DataBean.DataBeanX> data) {
        super(context, data);
    }

    @Override
    protected ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.mTvPlatform.setText(mDataList.get(position).getTitle());
        GlideUtil.setImage(mContext, holder.mIvPlatform, mDataList.get(position).getImage(), R.mipmap.plh_sort_img);
        // The listener is called before mPlatformSelector changes, so getCurrentSelector inside
        // the callback still returns the previous choice. For example, tapping row 2 while row 0
        // is marked calls onClick(2), then refreshes rows 0 and 2.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onClick(position);
            }
            int oldSel = mPlatformSelector;
            mPlatformSelector = position;
            notifyItemChanged(oldSel);
            notifyItemChanged(mPlatformSelector);
        });
        // Both branches set visibility because holders are reused; without the else branch, a
        // reused holder would keep a stale marker.
        if (mPlatformSelector == position) {
            holder.mIvPlatformSel.setVisibility(View.VISIBLE);
        } else {
            holder.mIvPlatformSel.setVisibility(View.GONE);
        }
    }

    public interface OnItemClickListener {
        void onClick(int pos);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_recharge_member_sel;
    }

    public int getCurrentSelector() {
        return mPlatformSelector;
    }

    /**
     * There is no range check; a value matching no row leaves every marker hidden.
     */
    public void setCurrentSelector(int current) {
        mPlatformSelector = current;
        notifyDataSetChanged();
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_iv_recharge)
        ImageView mIvPlatform;
        @BindView(R.id.item_iv_recharge_sel)
        ImageView mIvPlatformSel;
        @BindView(R.id.item_tv_recharge)
        TextView mTvPlatform;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binding fills the three view fields that onBindViewHolder reads without null checks.
            ButterKnife.bind(this, itemView);

        }
    }
}
