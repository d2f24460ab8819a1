/*
 * Shows search categories as pill-shaped chips with at most one selected, starting with the first
 * one. Tapping a chip clears every flag, selects the tapped bean, redraws the whole list and then
 * reports that bean to the subclass through onSelector.
 */
package com.garvolix.mall.main.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvolix.mall.R;
import com.garvolix.mall.main.model.SearchModel;

import java.util.List;

public abstract class SearchCategoryRvAdapter extends BaseRvAdapter<SearchCategoryRvAdapter.ViewHolder, SearchModel.DataBean.CategoryBean> {

    public SearchCategoryRvAdapter(Context mContext, List<SearchModel.DataBean.CategoryBean> list) {
        super(mContext, list);
        // An empty list starts with nothing selected. Otherwise the first category is marked
        // selected before the first bind.
        if (!list.isEmpty()) {
            list.get(0).setSelector(true);
        }
    }

    @Override
    protected ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        SearchModel.DataBean.CategoryBean bean = mDataList.get(position);
        holder.mTv.setText(bean.getName());
        // The selected chip gets a blue background and white text. All other chips get a light
        // background and dark text.
        if (bean.isSelector()) {
            holder.mTv.setBackgroundResource(R.drawable.shape_3960e2_radius_y24);
            holder.mTv.setTextColor(Color.WHITE);
        } else {
            holder.mTv.setBackgroundResource(R.drawable.shape_f3f3f9_radius_y24);
            holder.mTv.setTextColor(Color.parseColor("#2d3165"));
        }
        holder.mTv.setOnClickListener(v -> {
            // Clearing all flags before setting the tapped one keeps at most one category
            // selected.
            for (SearchModel.DataBean.CategoryBean categoryBean : mDataList) {
                categoryBean.setSelector(false);
            }
            bean.setSelector(true);
            // Redraws every row, because the previously selected chip may be anywhere in the list.
            notifyDataSetChanged();
            onSelector(bean);
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_search_category;
    }

    /**
     * Called after the list has been redrawn with the new selection.
     */
    public abstract void onSelector(SearchModel.DataBean.CategoryBean data);

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTv;

        public ViewHolder(View itemView) {
            super(itemView);
            mTv = itemView.findViewById(R.id.item_search_category_tv);
        }
    }
}
