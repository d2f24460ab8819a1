/*
 * Binds category entries: name, picture, a badge image loaded with Glide, a fixed background
 * colour, and a click that jumps using the entry's click type and value.
 */
package com.garvolix.mall.home.adapter;

import android.widget.ImageView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.garvolix.mall.R;
import com.garvolix.mall.home.model.HomeModel;
import com.garvolix.mall.main.ui.adapter.BaseDelegateAdapter;
import com.garvolix.mall.main.ui.viewholder.BaseViewHolder;
import com.garvolix.mall.main.utils.ActivityJumpUtils;
import com.garvolix.mall.main.utils.ResourceUtils;

import java.util.List;

public class HomeSortDelegateAdapter extends BaseDelegateAdapter<HomeModel.DataBean.MenuBean.ListBean> {

	public HomeSortDelegateAdapter(LayoutHelper layoutHelper, List<HomeModel.DataBean.MenuBean.ListBean> dataList) {
		super(layoutHelper, R.layout.item_home_sort, dataList);
	}

	@Override
	public void onBindViewHolder(BaseViewHolder holder, int position) {
		super.onBindViewHolder(holder, position);
		HomeModel.DataBean.MenuBean.ListBean listBean = mDataList.get(position);
		holder.itemView.setBackgroundColor(ResourceUtils.hcColor(R.color.home_sort_bg));
		holder
				.setText(R.id.item_home_sort_tv, listBean.getName())
				.setImageResource(R.id.item_home_sort_iv, listBean.getPic(), 0);

		// The badge is loaded on every bind, so a recycled view shows this entry's badge rather
		// than the previous one.
		ImageView badge = (ImageView) holder.getView(R.id.item_home_sort_badge);
		//加载角标
		Glide.with(holder.itemView.getContext()).load(listBean.getBadge()).into(badge);
		// The listener captures this bind's listBean, so a tap uses the entry shown at that
		// moment.
		holder.itemView.setOnClickListener(v ->
				ActivityJumpUtils.jump(holder.itemView.getContext(), listBean.getClickType(), listBean.getClickValue(), false)
		);

	}
}
