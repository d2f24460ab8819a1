/*
 * Supplies the pages of a youth banner carousel: each page is a full-size, center-cropped
 * ImageView showing one advert's picture. A tap on a page hands that advert's click type and click
 * value to ActivityJumpUtils.
 */
package com.garvolix.mall.sort.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvolix.mall.R;
import com.garvolix.mall.main.utils.ActivityJumpUtils;
import com.garvolix.mall.main.utils.GlideUtil;
import com.garvolix.mall.sort.model.ColumnListModel;

import java.util.List;

public class BannerAdapter extends com.youth.banner.adapter.BannerAdapter<ColumnListModel.DataBean.AdvertListBean, BannerAdapter.ViewHolder> {

    public BannerAdapter(List<ColumnListModel.DataBean.AdvertListBean> mDatas) {
        super(mDatas);
    }

    @Override
    public BannerAdapter.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The ImageView is the whole page, so the ViewHolder needs no layout inflation.
        ImageView imageView = new ImageView(parent.getContext());
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ViewHolder(imageView);
    }

    @Override
    public void onBindView(BannerAdapter.ViewHolder viewHolder, ColumnListModel.DataBean.AdvertListBean advertListBean, int position, int size) {
        // Pictures load through GlideUtil with plh_main_banner as the fallback image. The click
        // listener is reset on every bind, so a recycled page opens the advert it currently shows
        // rather than an earlier one.
        GlideUtil.setImage(viewHolder.imageView.getContext(), viewHolder.imageView, advertListBean.getPic(), R.mipmap.plh_main_banner);
        viewHolder.imageView.setOnClickListener(v -> {
            ActivityJumpUtils.jump(viewHolder.itemView.getContext(), advertListBean.getClickType(), advertListBean.getClickValue(), false);
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ViewHolder(ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }
}
