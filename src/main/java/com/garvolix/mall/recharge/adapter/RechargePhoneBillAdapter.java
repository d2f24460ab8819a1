/*
 * Shows top-up amounts as selectable rows. Until setSelect(true) is called, every row is greyed
 * out and disabled. After that, rows show the sale price, accept taps, and the row at
 * mCurrentSelector is drawn as selected. The item count comes from mCount, not from the data list,
 * so new rows appear only after setCount.
 */
package com.garvolix.mall.recharge.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvolix.mall.R;
import com.garvolix.mall.main.ui.adapter.BaseRvAdapter;
import com.garvolix.mall.main.utils.GlideUtil;
import com.garvolix.mall.main.utils.ResourceUtils;
import com.garvolix.mall.main.utils.StringUtils;
import com.garvolix.mall.recharge.model.RechargePhoneModel;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class RechargePhoneBillAdapter extends BaseRvAdapter<RechargePhoneBillAdapter.ViewHolder, RechargePhoneModel.DataBean.RechargeListBean> {

    private OnItemClickListener mOnItemClickListener;
    /**
     * Only this value drives getItemCount and it starts at 0, so no rows show until setCount. It
     * must not exceed mDataList.size(), because onBindViewHolder indexes mDataList by position.
     */
    private int mCount = 0;
    /**
     * Index of the highlighted row; it is drawn as selected only while isSelect is true.
     */
    private int mCurrentSelector = 0;
    /**
     * While false, every row is shown disabled and none is drawn as selected.
     */
    private boolean isSelect = false;

    public RechargePhoneBillAdapter(Context context, List<RechargePhoneModel.DataBean.RechargeListBean> data) {
        super(context, data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_recharge_phone;
    }

    @Override
    protected ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Disabled look: grey original price, hidden tip and sale price. A disabled itemView does
        // not run its click listener when tapped.
        if (!isSelect) {
            holder.mTvOriginalPrice.setTextColor(Color.parseColor("#cccccc"));
            holder.mIvTip.setVisibility(View.GONE);
            holder.mTvPrice.setVisibility(View.GONE);
            holder.itemView.setEnabled(false);
        } else {
            holder.mTvOriginalPrice.setTextColor(ResourceUtils.hcColor(R.color.tv_3960e2));
            holder.mIvTip.setVisibility(View.VISIBLE);
            holder.mTvPrice.setVisibility(View.VISIBLE);
            holder.itemView.setEnabled(true);
        }
        // The original price is cast to int, so any fraction is dropped, e.g. 49.9 is formatted as
        // 49.
        SpannableString spannableString = new SpannableString(String.format(ResourceUtils.hcString(R.string.recharge_item_price), (int) mDataList.get(position).getOriginalPrice()));
        // Every character except the last is sized 35dp and the last is sized 20dp; for a
        // five-character text, indices 0 to 3 are large and index 4 is small. An empty formatted
        // text would give a start of -1.
        spannableString.setSpan(new AbsoluteSizeSpan(AutoSizeUtils.dp2px(mContext, 35)), 0, spannableString.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(AutoSizeUtils.dp2px(mContext, 20)), spannableString.length() - 1, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.mTvOriginalPrice.setText(spannableString);
        holder.mTvPrice.setText(ResourceUtils.hcString(R.string.recharge_item_original_price, StringUtils.formatNumPresent(mDataList.get(position).getPrice())));
        // This check runs after the isSelect block and overrides its tip visibility: a non-empty
        // tag shows the tip even on a disabled row, and an empty tag makes it INVISIBLE rather
        // than GONE.
        if (!StringUtils.isEmpty(mDataList.get(position).getTag())) {
            holder.mIvTip.setVisibility(View.VISIBLE);
            GlideUtil.setImage(mContext, holder.mIvTip, mDataList.get(position).getTag());
        } else {
            holder.mIvTip.setVisibility(View.INVISIBLE);
        }
        // Both branches set the state because holders are reused; a row is selected only when it
        // is the current index and selection is enabled.
        if (mCurrentSelector == position && isSelect) {
            holder.mItemLayout.setSelected(true);
        } else {
            holder.mItemLayout.setSelected(false);
        }
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onClick(position);
            }
            // The listener runs before mCurrentSelector changes, so getCurrentSelector still
            // returns the previous index during the callback. Both the old and new rows are
            // refreshed so the old highlight clears, e.g. tapping row 3 while row 1 is selected
            // refreshes rows 1 and 3.
            int oldSelector = mCurrentSelector;
            mCurrentSelector = position;
            notifyItemChanged(oldSelector);
            notifyItemChanged(mCurrentSelector);
        });
    }

    /**
     * Replaces the contents in place without any notify; follow it with setCount or setSelect to
     * redraw. A null list makes addAll throw.
     */
    public void setList(List<RechargePhoneModel.DataBean.RechargeListBean> list) {
        mDataList.clear();
        mDataList.addAll(list);
    }

    /**
     * Redraws every row, because each one's enabled look depends on this flag.
     */
    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
        notifyDataSetChanged();
    }

    public int getCurrentSelector() {
        return mCurrentSelector;
    }

    /**
     * There is no range check; an index outside the rows leaves no row highlighted.
     */
    public void setCurrentSelector(int currentSelector) {
        mCurrentSelector = currentSelector;
        notifyDataSetChanged();
    }

    public void setCount(int count) {
        this.mCount = count;
        notifyDataSetChanged();
    }

    /**
     * Returns mCount even if the data list is shorter or longer.
     */
    @Override
    public int getItemCount() {
        return mCount;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_tv_recharge_price)
        TextView mTvPrice;
        @BindView(R.id.item_tv_recharge_original_price)
        TextView mTvOriginalPrice;
        @BindView(R.id.item_recharge_phone_layout)
        LinearLayout mItemLayout;
        @BindView(R.id.item_iv_recharge_tip)
        ImageView mIvTip;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
