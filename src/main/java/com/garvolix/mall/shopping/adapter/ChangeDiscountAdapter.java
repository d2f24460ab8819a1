/*
 * Lists the promotions available for a cart item as check boxes. Each bind shows a promotion's
 * title and its selector flag, a click leaves only the clicked promotion flagged, and getSelModel
 * reads back whichever promotion carries the flag. The selection is stored on the promotion
 * objects in the list passed in, not in the adapter.
 */
package com.garvolix.mall.shopping.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.garvolix.mall.R;
import com.garvolix.mall.main.ui.adapter.BaseRvAdapter;
import com.garvolix.mall.shopping.model.ShopCartModel;

import java.util.List;

public class ChangeDiscountAdapter extends BaseRvAdapter<ChangeDiscountAdapter.DiscountViewHolder, ShopCartModel.DataBean.ListBean.AvailablePromotionsBean> {

    public ChangeDiscountAdapter(Context context, List<ShopCartModel.DataBean.ListBean.AvailablePromotionsBean> dataList) {
        super(context, dataList);
    }

    @Override
    protected ChangeDiscountAdapter.DiscountViewHolder newViewHolder(View view) {
        return new DiscountViewHolder(view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_change_discount;
    }

    @Override
    public void onBindViewHolder(DiscountViewHolder holder, int position) {
        ShopCartModel.DataBean.ListBean.AvailablePromotionsBean model = mDataList.get(position);
        holder.mCbDiscount.setText(model.getTitle());
        holder.mCbDiscount.setChecked(model.isSelector());
        holder.mCbDiscount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // single selection: clear all, then select the clicked promotion
                for (ShopCartModel.DataBean.ListBean.AvailablePromotionsBean model : mDataList){
                    model.setSelector(false);
                }
                // Here model is the item bound at this position, captured from onBindViewHolder;
                // the loop variable of the same name exists only inside the loop.
                model.setSelector(true);
                // Redraws every row, because the box that was checked before may sit on another
                // row.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Returns the first promotion whose flag is set, or null when none is, for example before any
     * click if no promotion came in already selected.
     */
    public ShopCartModel.DataBean.ListBean.AvailablePromotionsBean getSelModel(){
        for (ShopCartModel.DataBean.ListBean.AvailablePromotionsBean model : mDataList){
            if (model.isSelector())return model;
        }
        return null;
    }

    class DiscountViewHolder extends RecyclerView.ViewHolder {
        public CheckBox mCbDiscount = new CheckBox(mContext);

        public DiscountViewHolder(View itemView) {
            super(itemView);
            mCbDiscount = itemView.findViewById(R.id.item_cb_discount);
        }
    }

}
