/*
 * Shows product rows in a vlayout delegate, opens the goods detail screen on tap, and later
 * patches the tapped row with data returned from that screen. A click stores the row index in
 * mCurrentJumpPosition. updateBookingCount then reads that index, checks that the product id
 * matches, copies the booking count and favorite flag, refreshes only that row and clears the
 * index. addData appends a further page to the same list.
 */
package com.garvolix.mall.home.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.LayoutHelper;
import com.garvolix.mall.R;
import com.garvolix.mall.goods.model.GoodsInfoModel;
import com.garvolix.mall.home.model.HomeModel;
import com.garvolix.mall.main.ui.adapter.BaseDelegateAdapter;
import com.garvolix.mall.main.ui.viewholder.BaseViewHolder;
import com.garvolix.mall.main.ui.viewholder.GoodsViewHolder;
import com.garvolix.mall.main.utils.ActivityJumpUtils;

import java.util.List;

public class GoodsDelegateAdapter extends BaseDelegateAdapter<HomeModel.DataBean.MenuBean.ListBean> {

	/**
	 * -1 means no jump is pending; a click sets it and a matching update resets it.
	 */
	private int mCurrentJumpPosition = -1;

	public GoodsDelegateAdapter(LayoutHelper layoutHelper, List<HomeModel.DataBean.MenuBean.ListBean> dataList) {
		super(layoutHelper, R.layout.item_goods, dataList);
	}

	public void addData(List<HomeModel.DataBean.MenuBean.ListBean> dataList) {
		mDataList.addAll(dataList);
		// mCount is set to the new list size before notifying, so the count covers the appended
		// rows.
		mCount = mDataList.size();
		notifyDataSetChanged();
	}

	/**
	 * 更新预约人数
	 */
	public void updateBookingCount(GoodsInfoModel.DataBean dataBean) {
		// Guards against a stale index, e.g. index 5 after the list has shrunk to 3 entries skips
		// the update.
		if (mCurrentJumpPosition >= 0 && mDataList.size() > mCurrentJumpPosition) {
			HomeModel.DataBean.MenuBean.ListBean listBean = mDataList.get(mCurrentJumpPosition);
			if (listBean != null) {
				// On an id mismatch the index stays pending, so a later matching update can still
				// apply.
				if (listBean.getId() == dataBean.getProductId()) {
					listBean.setBookingCount(dataBean.getBookingCount());
					listBean.setIsFavorite(dataBean.getIsFavorite());
					notifyItemChanged(mCurrentJumpPosition);
					mCurrentJumpPosition = -1;
				}
			}
		}
	}

	//返回 创建 ViewHolder
	@Override
	public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new GoodsViewHolder(LayoutInflater.from(parent.getContext()).inflate(mLayoutId, parent, false));
	}

	@Override
	public void onBindViewHolder(final BaseViewHolder holder, final int position) {
		super.onBindViewHolder(holder, position);

		HomeModel.DataBean.MenuBean.ListBean item = mDataList.get(position);
		holder.itemView.setOnClickListener(v -> {
			// The position captured at bind time is stored, so a row rebound at another index sets
			// the value it was last bound with.
			mCurrentJumpPosition = position;
			ActivityJumpUtils.jumpGoodsInfo(holder.itemView.getContext(), mDataList.get(position).getId());
		});
		if (holder instanceof GoodsViewHolder) {
			((GoodsViewHolder) holder).bindData(item);
		}

	}
}
