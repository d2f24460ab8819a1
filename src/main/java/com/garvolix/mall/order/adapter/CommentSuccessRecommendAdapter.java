/*
 * Shows recommended goods in GoodsViewHolder rows and opens the goods detail page on tap. The
 * tapped position is remembered so that updateBookingCount can later copy a booking count and
 * favorite flag into that row and refresh only that row.
 */
package com.garvolix.mall.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garvolix.mall.R;
import com.garvolix.mall.goods.model.GoodsInfoModel;
import com.garvolix.mall.home.model.HomeModel;
import com.garvolix.mall.main.ui.adapter.BaseLoadMoreRecyclerAdapter;
import com.garvolix.mall.main.ui.viewholder.GoodsViewHolder;
import com.garvolix.mall.main.utils.ActivityJumpUtils;

import java.util.List;

public class CommentSuccessRecommendAdapter extends BaseLoadMoreRecyclerAdapter<HomeModel.DataBean.MenuBean.ListBean, GoodsViewHolder> {

    /**
     * -1 means there is no pending row to update.
     */
    private int mCurrentJumpPosition = -1;

    public CommentSuccessRecommendAdapter(Context context, List<HomeModel.DataBean.MenuBean.ListBean> data) {
        super(context, data);
    }

    @Override
    protected RecyclerView.ViewHolder createItemView(ViewGroup parent, int viewType) {
        return new GoodsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods, parent, false));
    }

    public void updateBookingCount(GoodsInfoModel.DataBean data) {
        // Applies only if the remembered index is still inside the list and the row's id equals
        // the product id in data; on a mismatch the index is kept for a later call.
        if (mCurrentJumpPosition >= 0 && mDataBean.size() > mCurrentJumpPosition) {
            HomeModel.DataBean.MenuBean.ListBean bean = mDataBean.get(mCurrentJumpPosition);
            if (bean != null && bean.getId() == data.getProductId()) {
                bean.setBookingCount(data.getBookingCount());
                bean.setIsFavorite(data.getIsFavorite());
                notifyItemChanged(mCurrentJumpPosition);
                // Reset so a second update does not touch the same row.
                mCurrentJumpPosition = -1;
            }
        }
    }


    @Override
    protected int getItemType(int position) {
        return 0;
    }

    @Override
    protected void bindItemView(GoodsViewHolder holder, int position) {
        HomeModel.DataBean.MenuBean.ListBean item = mDataBean.get(position);
        holder.itemView.setOnClickListener(view -> {
            // Recorded before the jump so updateBookingCount knows which row to refresh.
            mCurrentJumpPosition = position;
            ActivityJumpUtils.jumpGoodsInfo(holder.itemView.getContext(), mDataBean.get(position).getId());
        });
        if (holder instanceof GoodsViewHolder) {
            holder.bindData(item);
        }
    }

}
