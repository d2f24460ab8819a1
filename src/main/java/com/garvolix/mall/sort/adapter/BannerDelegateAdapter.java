/*
 * Fills a vlayout row, inflated from item_home_top_banner, with a youth Banner whose pages come
 * from the whole advert list, drawn with MyRectangleIndicator. Tapping a page routes that advert's
 * click type and value through ActivityJumpUtils.
 */
package com.garvolix.mall.sort.adapter;

import android.graphics.Color;

import com.alibaba.android.vlayout.LayoutHelper;
import com.garvolix.mall.R;
import com.garvolix.mall.home.ui.view.MyRectangleIndicator;
import com.garvolix.mall.main.ui.adapter.BaseDelegateAdapter;
import com.garvolix.mall.main.ui.viewholder.BaseViewHolder;
import com.garvolix.mall.main.utils.ActivityJumpUtils;
import com.garvolix.mall.sort.model.ColumnListModel;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class BannerDelegateAdapter extends BaseDelegateAdapter<ColumnListModel.DataBean.AdvertListBean> {

    public BannerDelegateAdapter(LayoutHelper layoutHelper, List<ColumnListModel.DataBean.AdvertListBean> mDataList) {
        super(layoutHelper, R.layout.item_home_top_banner, mDataList, 1);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final Banner banner = (Banner) holder.getView(R.id.item_home_banner);
        // A new BannerAdapter over the complete list is created on every bind. The banner
        // therefore shows all adverts whatever the position, and it picks up list changes when the
        // row is rebound.
        banner.setAdapter(new BannerAdapter(mDataList));
        // Height is forced to 150dp converted to pixels through AutoSize. The indicator is 5dp
        // tall, with normal dots 5dp wide and the selected one 40dp wide. Dots are spaced 10dp
        // apart, with 10dp side margins and a 15dp bottom margin.
        banner.getLayoutParams().height = AutoSizeUtils.dp2px(holder.itemView.getContext(),150);
        banner.setIndicator(new MyRectangleIndicator(holder.itemView.getContext()));
        banner.setIndicatorSelectedColor(Color.parseColor("#3960e2"));
        banner.setIndicatorNormalColor(Color.parseColor("#f3f3f9"));
        banner.setIndicatorWidth(AutoSizeUtils.dp2px(holder.itemView.getContext(),5),AutoSizeUtils.dp2px(holder.itemView.getContext(),40));
        banner.setIndicatorHeight(AutoSizeUtils.dp2px(holder.itemView.getContext(),5));
        banner.setIndicatorSpace(AutoSizeUtils.dp2px(holder.itemView.getContext(),10));
        banner.setIndicatorMargins(new IndicatorConfig.Margins(AutoSizeUtils.dp2px(holder.itemView.getContext(),10),0,AutoSizeUtils.dp2px(holder.itemView.getContext(),10),AutoSizeUtils.dp2px(holder.itemView.getContext(),15)));
        // The listener receives page data as Object, so it is cast back to AdvertListBean, the
        // type of every item in this banner's adapter.
        banner.setOnBannerListener((data, position1) -> {
            ColumnListModel.DataBean.AdvertListBean mBannerInfos = (ColumnListModel.DataBean.AdvertListBean) data;
            ActivityJumpUtils.jump(banner.getContext(), mBannerInfos.getClickType(), mBannerInfos.getClickValue(), false);
        });
    }
}
