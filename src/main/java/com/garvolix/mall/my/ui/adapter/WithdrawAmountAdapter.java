/*
 * Presents the withdraw amounts as a single-choice list. mCurrentSelector holds the chosen index.
 * The chosen row gets a stroked background and a visible tip icon, and the others get the plain
 * background. Callers read the choice back through getCurrentSelector.
 */
package com.garvolix.mall.my.ui.adapter;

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
import com.garvolix.mall.main.utils.ResourceUtils;
import com.garvolix.mall.my.model.WithdrawInfoModel;

import java.util.List;

public class WithdrawAmountAdapter extends BaseRvAdapter<WithdrawAmountAdapter.ViewHolder, WithdrawInfoModel.DataBean.WithdrawsBean> {
    /**
     * This is an index into mDataList, and it starts at 0, so the first amount is selected before
     * any tap. It is not checked against the list size, so an empty list still reports 0.
     */
    private int mCurrentSelector = 0;

    public WithdrawAmountAdapter(Context context, List<WithdrawInfoModel.DataBean.WithdrawsBean> dataList) {
        super(context, dataList);
    }

    public int getCurrentSelector() {
        return mCurrentSelector;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_withdraw_label;
    }

    @Override
    protected ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The label is the money value concatenated with its unit string, with no separator
        // between them.
        holder.mTvLabel.setText(mDataList.get(position).getMoney() + mDataList.get(position).getUnit());
        if (mCurrentSelector == position) {
            holder.mTvLabel.setBackground(ResourceUtils.hcDrawable(R.drawable.shape_f3f3f9_stroke_3960e2_radius_y20));
            holder.mIvLabel.setVisibility(View.VISIBLE);
        } else {
            holder.mTvLabel.setBackground(ResourceUtils.hcDrawable(R.drawable.shape_f3f3f9_radius_y20));
            holder.mIvLabel.setVisibility(View.GONE);
        }
        // A tap rebinds only the old and new rows rather than the whole list. For example, with 0
        // selected, tapping row 2 rebinds row 0 without the highlight and row 2 with it. Tapping
        // the selected row notifies the same position twice. The position is captured at bind
        // time.
        holder.itemView.setOnClickListener(v -> {
            int lastSelector = mCurrentSelector;
            mCurrentSelector = position;
            notifyItemChanged(lastSelector);
            notifyItemChanged(mCurrentSelector);
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.withdraw_item_label)
        TextView mTvLabel;
        @BindView(R.id.withdraw_item_label_tip)
        ImageView mIvLabel;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
