/*
 * Feeds image URLs to a banner carousel. Each page is a RelativeLayout built in code that holds
 * the product ImageView with a placeholder ImageView stacked above it. Binding passes the URL and
 * both views to GlideUtil.setPlaceholderViewImage.
 */
package com.garvolix.mall.goods.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.garvolix.mall.R;
import com.garvolix.mall.main.utils.GlideUtil;
import com.garvolix.mall.main.utils.ResourceUtils;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class GoodsPicAdapter extends BannerAdapter<String, GoodsPicAdapter.ViewHolder> {
    public GoodsPicAdapter(List<String> list) {
        super(list);
    }

    @Override
    public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        RelativeLayout layout = new RelativeLayout(parent.getContext());
        // −1 is MATCH_PARENT, so each page fills the banner in both directions.
        layout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));

        return new ViewHolder(layout);
    }

    @Override
    public void onBindView(ViewHolder holder, String data, int position, int size) {
        // The page's own context is used for the load, so the image request is tied to the view's
        // context.
        GlideUtil.setPlaceholderViewImage(holder.imageView.getContext(), holder.imageView, data, holder.placeholderView);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        ImageView placeholderView;

        public ViewHolder(RelativeLayout layout) {
            super(layout);

            imageView = new ImageView(layout.getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            // CENTER_CROP fills the page while keeping the image's aspect ratio, cropping whatever
            // overflows.
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            layout.addView(imageView);

            // Added after the image view, so RelativeLayout draws it on top. FIT_XY stretches the
            // placeholder mipmap to the page's exact size.
            placeholderView = new ImageView(layout.getContext());
            placeholderView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            placeholderView.setScaleType(ImageView.ScaleType.FIT_XY);
            placeholderView.setImageDrawable(ResourceUtils.hcMipmap(R.mipmap.plh_goods_info_top));
            layout.addView(placeholderView);
        }
    }
}
