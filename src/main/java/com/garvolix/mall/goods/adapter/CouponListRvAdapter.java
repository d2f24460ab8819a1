/*
 * Shows the item_receive_coupon layout for each coupon bean through the shared CouponViewHolder.
 * All binding work is handed to the holder's bind, together with the presenter, this adapter and
 * the row position.
 */
package com.garvolix.mall.goods.adapter;

import android.content.Context;
import android.view.View;

import com.garvolix.mall.R;
import com.garvolix.mall.goods.model.CouponListModel;
import com.garvolix.mall.goods.presenter.CouponReceivePresenter;
import com.garvolix.mall.main.ui.adapter.BaseRvAdapter;
import com.garvolix.mall.main.ui.viewholder.CouponViewHolder;

import java.util.List;

public class CouponListRvAdapter extends BaseRvAdapter<CouponViewHolder, CouponListModel.DataBean> {
    /**
     * One presenter, supplied by the creator, is shared by every row.
     */
    private final CouponReceivePresenter mPresenter;

    public CouponListRvAdapter(Context context, List<CouponListModel.DataBean> list, CouponReceivePresenter presenter) {
        super(context, list);
        mPresenter = presenter;
    }

    @Override
    protected CouponViewHolder newViewHolder(View view) {
        return new CouponViewHolder(view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_receive_coupon;
    }

    @Override
    public void onBindViewHolder(CouponViewHolder holder, int position) {
        // The position passed is the one at bind time; it is not re-read when a row is later used.
        holder.bind(mDataList.get(position), mPresenter, this, position);
    }
}
