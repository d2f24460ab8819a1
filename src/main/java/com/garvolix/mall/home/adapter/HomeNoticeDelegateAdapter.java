/*
 * Renders one notice row whose vertical text view cycles through every notice item; tapping an
 * item jumps to that item's click target. Each bind caches the text view in mStvTicketMsg so that
 * stop and start can pause and resume the scrolling from outside. Both do nothing before the first
 * bind.
 */
package com.garvolix.mall.home.adapter;

import android.graphics.Color;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.garvolix.mall.R;
import com.garvolix.mall.home.model.HomeModel;
import com.garvolix.mall.main.ui.adapter.BaseDelegateAdapter;
import com.garvolix.mall.main.ui.view.VerticalTextView;
import com.garvolix.mall.main.ui.viewholder.BaseViewHolder;
import com.garvolix.mall.main.utils.ActivityJumpUtils;
import com.garvolix.mall.main.utils.ResourceUtils;

import java.util.List;

/**
 * 资讯adapter
 */
public class HomeNoticeDelegateAdapter extends BaseDelegateAdapter<HomeModel.DataBean.MenuBean.ListBean> {


	/**
	 * The view from the most recent bind; it is replaced each time the row is bound.
	 */
	private VerticalTextView mStvTicketMsg;


	public HomeNoticeDelegateAdapter(List<HomeModel.DataBean.MenuBean.ListBean> dataList) {
		// The trailing 1 fixes this delegate at a single row, which holds every notice item.
		super(new LinearLayoutHelper(), R.layout.item_home_notice, dataList, 1);
	}

	public void stop() {
		if (this.mStvTicketMsg != null)
			this.mStvTicketMsg.stopAutoScroll();
	}


	public void start() {
		if (this.mStvTicketMsg != null)
			this.mStvTicketMsg.startAutoScroll();
	}

	@Override
	public void onBindViewHolder(BaseViewHolder holder, int position) {
		super.onBindViewHolder(holder, position);
		holder.itemView.setBackgroundColor(ResourceUtils.hcColor(R.color.home_notice_bg));
		holder.setImageResource(R.id.item_home_notice_iv, R.mipmap.home_notice_icon);

		// Each bind re-applies the list and display settings and restarts the scrolling on the
		// current view.
		mStvTicketMsg = (VerticalTextView) holder.getView(R.id.item_home_notice_tv);
		mStvTicketMsg.setTextList(mDataList);
		mStvTicketMsg.setText(18, 0, Color.parseColor("#3d63e3"));//设置属性
		mStvTicketMsg.setTextStillTime(3000);//设置停留时长间隔
		mStvTicketMsg.setAnimTime(500);//设置进入和退出的时间间隔
		mStvTicketMsg.startAutoScroll();

		// i indexes mDataList, so the tapped text maps to the notice entry at the same position.
		mStvTicketMsg.setOnItemClickListener(i -> {
			ActivityJumpUtils.jump(holder.itemView.getContext(),
					mDataList.get(i).getClickType(),
					mDataList.get(i).getClickValue(), false);
		});

	}
}
