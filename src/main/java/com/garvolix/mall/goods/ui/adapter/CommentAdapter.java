/*
 * Shows review rows in a RecyclerView, built on BaseLoadMoreRecyclerAdapter. Every row inflates
 * the same item layout, and the layout type given at construction is passed to the view holder on
 * every bind, so one adapter instance keeps one layout for all its rows.
 */
package com.garvolix.mall.goods.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garvolix.mall.R;
import com.garvolix.mall.goods.model.GoodsInfoModel;
import com.garvolix.mall.goods.presenter.GoodEvalutionPresenter;
import com.garvolix.mall.main.ui.adapter.BaseLoadMoreRecyclerAdapter;
import com.garvolix.mall.main.ui.viewholder.CommentViewHolder;

import java.util.List;

/**
 * 商品评论列表。layoutType 1 图片横排(商品详情)，2 图片三列(全部评论，带加载更多)
 */
public class CommentAdapter extends BaseLoadMoreRecyclerAdapter<GoodsInfoModel.DataBean.CommentBean.InfoBean, CommentViewHolder> {
    private final int mLayoutType;

    public CommentAdapter(Context context, List<GoodsInfoModel.DataBean.CommentBean.InfoBean> data, int layoutType) {
        super(context, data);
        mLayoutType = layoutType;
    }

    /**
     * Unlike the other constructor, this one also hands the presenter to the base class.
     */
    public CommentAdapter(Context context, List<GoodsInfoModel.DataBean.CommentBean.InfoBean> data, int layoutType, GoodEvalutionPresenter presenter) {
        super(context, data, presenter);
        mLayoutType = layoutType;
    }

    @Override
    protected RecyclerView.ViewHolder createItemView(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the view itself; parent still
        // supplies the layout params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment, parent, false);
        return new CommentViewHolder(itemView);
    }

    @Override
    protected void bindItemView(CommentViewHolder holder, int position) {
        // position indexes mDataBean directly.
        holder.bingData(mDataBean.get(position), mLayoutType);
    }

    @Override
    protected int getItemType(int position) {
        // Always ITEM_TYPE_NORMAL, so the row layout varies only through mLayoutType, never
        // through the view type.
        return ITEM_TYPE_NORMAL;
    }
}
