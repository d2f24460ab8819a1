/*
 * Home-page section holding a single banner carousel over the menu entries, inflated from
 * item_home_top_banner. On each bind it gives the banner a fresh BannerAdapter over the shared
 * list and installs a rectangle indicator with fixed colours, sizes and margins. Banner clicks go
 * to the same jump, with the same arguments, as the image clicks in BannerAdapter.
 */
package com.garvolix.mall.home.adapter;

import android.graphics.Color;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.garvolix.mall.R;
import com.garvolix.mall.home.model.HomeModel;
import com.garvolix.mall.home.ui.view.MyRectangleIndicator;
import com.garvolix.mall.main.ui.adapter.BaseDelegateAdapter;
import com.garvolix.mall.main.ui.viewholder.BaseViewHolder;
import com.garvolix.mall.main.utils.ActivityJumpUtils;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class BannerDelegateAdapter extends BaseDelegateAdapter<HomeModel.DataBean.MenuBean.ListBean> {
    public BannerDelegateAdapter(List<HomeModel.DataBean.MenuBean.ListBean> mDataList) {
        super(new LinearLayoutHelper(), R.layout.item_home_top_banner, mDataList, 1);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        Banner banner = holder.getView(R.id.item_home_banner);
        // A new adapter and a new indicator are created on every bind, so rebinding replaces the
        // previous ones rather than updating them.
        banner.setAdapter(new com.garvolix.mall.home.adapter.BannerAdapter(mDataList));

        MyRectangleIndicator indicator = new MyRectangleIndicator(holder.itemView.getContext());
        banner.setIndicator(indicator);

        banner.setIndicatorSelectedColor(Color.parseColor("#3960e2"));
        banner.setIndicatorNormalColor(Color.parseColor("#f3f3f9"));
        // Unselected indicator marks are 5 dp wide and the selected one 40 dp; all are 5 dp high
        // with 10 dp between them.
        banner.setIndicatorWidth(AutoSizeUtils.dp2px(holder.itemView.getContext(), 5f), AutoSizeUtils.dp2px(holder.itemView.getContext(), 40f));
        banner.setIndicatorHeight(AutoSizeUtils.dp2px(holder.itemView.getContext(), 5f));
        banner.setIndicatorSpace(AutoSizeUtils.dp2px(holder.itemView.getContext(), 10f));
        // The margins are 10 dp left and right, none on top and 15 dp at the bottom.
        banner.setIndicatorMargins(new IndicatorConfig.Margins(AutoSizeUtils.dp2px(holder.itemView.getContext(), 10f), 0,
                AutoSizeUtils.dp2px(holder.itemView.getContext(), 10f), AutoSizeUtils.dp2px(holder.itemView.getContext(), 15f)));

        // The listener receives the entry at the tapped position as a plain object, so it is cast
        // back to the menu entry type before jumping.
        banner.setOnBannerListener((data, i) -> {
            HomeModel.DataBean.MenuBean.ListBean item = (HomeModel.DataBean.MenuBean.ListBean) data;
            ActivityJumpUtils.jump(banner.getContext(), item.getClickType(), item.getClickValue(), false);
        });
    }
}
