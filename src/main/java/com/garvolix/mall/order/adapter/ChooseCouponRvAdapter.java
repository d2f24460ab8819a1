/*
 * Binds a list of coupons to CouponViewHolder rows and reports a tapped coupon to an optional
 * ItemClickListener; the type given to the constructor is passed to every bind call.
 */
package com.garvolix.mall.order.adapter;

import android.content.Context;
import android.view.View;

import com.garvolix.mall.R;
import com.garvolix.mall.goods.model.CouponListModel;
import com.garvolix.mall.main.ui.adapter.BaseRvAdapter;
import com.garvolix.mall.main.ui.viewholder.CouponViewHolder;

import java.util.List;

public class ChooseCouponRvAdapter extends BaseRvAdapter<CouponViewHolder, CouponListModel.DataBean> {
    private final int mType;
    ItemClickListener itemClickListener;

    public ChooseCouponRvAdapter(Context context, List<CouponListModel.DataBean> couponList, int type) {
        super(context, couponList);
        mType = type;
    }

    @Override
    protected CouponViewHolder newViewHolder(View itemView) {
        return new CouponViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CouponViewHolder holder, final int position) {
        // Each row gets the same mType, and its click listener is replaced on every bind.
        holder.bind(mDataList.get(position), mType);
        holder.itemView.setOnClickListener(view -> {
            if (itemClickListener != null) {
                // The position is the one captured at bind, so the item looked up is whatever sits
                // at that index when the tap happens.
                itemClickListener.onClickItem(mDataList.get(position));
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_receive_coupon;
    }

    public interface ItemClickListener {
        void onClickItem(CouponListModel.DataBean dataBean);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
