/*
 * Grid adapter for pre-sale goods, built on the load-more base adapter with a single item type
 * bound through GoodsViewHolder. Tapping an item records its position and opens the goods detail
 * page. When updateBookingCount later receives matching goods data, that recorded item takes the
 * new booking count and favourite flag.
 */
package com.garvolix.mall.preSale.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garvolix.mall.R;
import com.garvolix.mall.goods.model.GoodsInfoModel;
import com.garvolix.mall.home.model.HomeModel;
import com.garvolix.mall.main.presenter.BasePresenter;
import com.garvolix.mall.main.ui.adapter.BaseLoadMoreRecyclerAdapter;
import com.garvolix.mall.main.ui.viewholder.GoodsViewHolder;
import com.garvolix.mall.main.utils.ActivityJumpUtils;

import java.util.List;

public class PreSaleRvAdapter extends BaseLoadMoreRecyclerAdapter<HomeModel.DataBean.MenuBean.ListBean, GoodsViewHolder> {
    public PreSaleRvAdapter(Context context, List<HomeModel.DataBean.MenuBean.ListBean> data, BasePresenter presenter) {
        super(context, data, presenter);
    }

    @Override
    protected RecyclerView.ViewHolder createItemView(ViewGroup container, int viewType) {
        return new GoodsViewHolder(LayoutInflater.from(container.getContext()).inflate(R.layout.item_goods, container, false));
    }

    /**
     * Position of the last opened item, or -1 when none is pending. It is reset after a matching
     * update so that later events leave the row alone.
     */
    private int mCurrentJumpPosition = -1;

    public void updateBookingCount(GoodsInfoModel.DataBean bean) {
        // The position must still lie inside the data and the product id must match. For example,
        // after a jump from position 3, an event for another product leaves the row unchanged and
        // keeps 3.
        if (mCurrentJumpPosition >= 0 && mDataBean.size() > mCurrentJumpPosition) {
            HomeModel.DataBean.MenuBean.ListBean item = mDataBean.get(mCurrentJumpPosition);
            if (item != null && item.getId() == bean.getProductId()) {
                item.setBookingCount(bean.getBookingCount());
                item.setIsFavorite(bean.getIsFavorite());
                notifyItemChanged(mCurrentJumpPosition);
                mCurrentJumpPosition = -1;
            }
        }
    }

    @Override
    protected void bindItemView(GoodsViewHolder holder, final int position) {
        HomeModel.DataBean.MenuBean.ListBean listBean = mDataBean.get(position);
        holder.bindData(listBean);
        holder.itemView.setOnClickListener(v -> {
            // The bound position is saved before the jump so that the returned data can be matched
            // back to this row.
            mCurrentJumpPosition = position;
            ActivityJumpUtils.jumpGoodsInfo(holder.itemView.getContext(), listBean.getId());
        });
    }

    OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected int getItemType(int position) {
        return 0;
    }

    public interface OnClickListener {
        void onClickFav(int currentPosition, HomeModel.DataBean.MenuBean.ListBean data);
    }
}
