/*
 * Adapter for goods cards inflated from item_find_goods, one FindViewHolder per entry. The type
 * passed at construction, home or recommend, reaches every holder and decides its sizes and
 * margins. Tapping a card opens the goods detail for the entry's id.
 */
package com.garvolix.mall.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garvolix.mall.R;
import com.garvolix.mall.home.model.HomeModel;
import com.garvolix.mall.main.presenter.BasePresenter;
import com.garvolix.mall.main.ui.adapter.BaseLoadMoreRecyclerAdapter;
import com.garvolix.mall.main.utils.ActivityJumpUtils;

import java.util.List;

public class FindGoodsRvAdapter extends BaseLoadMoreRecyclerAdapter<HomeModel.DataBean.MenuBean.ListBean, FindViewHolder> {
    public static final int TYPE_HOME = 1;
    public static final int TYPE_RECOMMEND = 2;
    private final int mType;

    public FindGoodsRvAdapter(Context context, List<HomeModel.DataBean.MenuBean.ListBean> mDataBeanList, int type) {
        super(context, mDataBeanList);
        this.mType = type;
    }

    /**
     * Only this constructor, the one that also takes a presenter, sets the load-more end index, to
     * 10.
     */
    public FindGoodsRvAdapter(Context context, List<HomeModel.DataBean.MenuBean.ListBean> mDataBeanList, int type, BasePresenter mPresenter) {
        super(context, mDataBeanList, mPresenter);
        this.mType = type;
        setShowLoadMoreEndIndex(10);
    }

    @Override
    protected RecyclerView.ViewHolder createItemView(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_find_goods, parent, false);
        return new FindViewHolder(view, mType);
    }

    @Override
    protected void bindItemView(FindViewHolder holder, int position) {
        holder.bindData(mDataBean.get(position), position, mType);
        // The listener looks the entry up by the position captured at bind time, reading the list
        // when the tap happens.
        holder.itemView.setOnClickListener(view -> ActivityJumpUtils.jumpGoodsInfo(mContext, mDataBean.get(position).getId()));
    }

    @Override
    protected int getItemType(int position) {
        // Every item uses the same view type.
        return 0;
    }
}
