/*
 * Feeds the banner carousel: each menu entry becomes a full-size, centre-cropped image that jumps
 * to the entry's click target when tapped.
 */
package com.garvolix.mall.home.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvolix.mall.R;
import com.garvolix.mall.home.model.HomeModel;
import com.garvolix.mall.main.utils.ActivityJumpUtils;
import com.garvolix.mall.main.utils.GlideUtil;

import java.util.List;

/**
 * Shares its simple name with the library base class, so the superclass is written out fully
 * qualified.
 */
public class BannerAdapter extends com.youth.banner.adapter.BannerAdapter<HomeModel.DataBean.MenuBean.ListBean, BannerAdapter.ViewHolder> {

    public BannerAdapter(List<HomeModel.DataBean.MenuBean.ListBean> mDatas) {
        super(mDatas);
    }

    @Override
    public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ViewHolder(imageView);
    }

    @Override
    public void onBindView(ViewHolder holder, HomeModel.DataBean.MenuBean.ListBean data, int position, int size) {
        // Binding both loads the image and replaces the click listener, so a recycled holder
        // always acts on the entry it currently shows.
        GlideUtil.setImage(holder.imageView.getContext(), holder.imageView, data.getAdUrl(), R.mipmap.plh_main_banner);
        holder.imageView.setOnClickListener(view -> ActivityJumpUtils.jump(holder.itemView.getContext(), data.getClickType(), data.getClickValue(), false));
    }

    /**
     * Keeps a typed reference to the ImageView, which is also the holder's itemView.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ViewHolder(ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }
}
