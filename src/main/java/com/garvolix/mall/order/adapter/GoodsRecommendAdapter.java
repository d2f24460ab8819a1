/*
 * Shows recommended goods in a load-more list, using a single item type. Each cell is inflated
 * from item_goods and filled by GoodsViewHolder.bindData, and a tap opens that item's goods detail
 * by its id.
 */
package com.garvolix.mall.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garvolix.mall.R;
import com.garvolix.mall.home.model.HomeModel;
import com.garvolix.mall.main.presenter.BasePresenter;
import com.garvolix.mall.main.ui.adapter.BaseLoadMoreRecyclerAdapter;
import com.garvolix.mall.main.ui.viewholder.GoodsViewHolder;
import com.garvolix.mall.main.utils.ActivityJumpUtils;

import java.util.List;

public class GoodsRecommendAdapter extends BaseLoadMoreRecyclerAdapter<HomeModel.DataBean.MenuBean.ListBean, GoodsViewHolder> {

    public GoodsRecommendAdapter(Context context, List<HomeModel.DataBean.MenuBean.ListBean> data, BasePresenter presenter) {
        super(context, data, presenter);
        // Passes 10 to the base adapter's load-more end setting.
        setShowLoadMoreEndIndex(10);
    }

    @Override
    protected RecyclerView.ViewHolder createItemView(ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, so the RecyclerView attaches the view itself
        // and the parent's layout params apply.
        return new GoodsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods,parent,false));
    }

    @Override
    protected void bindItemView(GoodsViewHolder holder, int position) {
        HomeModel.DataBean.MenuBean.ListBean itemData = mDataBean.get(position);
        // The click looks the item up in mDataBean again when it fires, using the position
        // captured at bind time.
        holder.itemView.setOnClickListener(v -> ActivityJumpUtils.jumpGoodsInfo(holder.itemView.getContext(), mDataBean.get(position).getId()));
        if (holder instanceof GoodsViewHolder){
            holder.bindData(itemData);
        }
    }
    @Override
    protected int getItemType(int position) {
        // Every row reports type 0, so all rows share one view holder type.
        return 0;
    }
}
