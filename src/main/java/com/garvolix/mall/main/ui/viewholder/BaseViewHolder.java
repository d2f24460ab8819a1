/*
 * Wraps a RecyclerView row view with chainable helpers that find a child by id and set its text,
 * text colour or image. Each helper returns the holder, so calls can be strung together. Images
 * given as a URL are loaded through Glide.
 */
package com.garvolix.mall.main.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garvolix.mall.main.utils.ResourceUtils;

@SuppressWarnings("unused")
public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public BaseViewHolder setTextColor(int viewID, @ColorInt int textColor) {
        TextView view = getView(viewID);
        view.setTextColor(textColor);
        return this;
    }

    public BaseViewHolder setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageDrawable(ResourceUtils.hcMipmap(resId));
        return this;
    }

    public BaseViewHolder setImageResource(int viewId, String url) {
        ImageView view = getView(viewId);
        Glide.with(view.getContext()).load(url).into(view);
        return this;
    }

    /**
     * imgRid serves as Glide's placeholder while loading, its error image when loading fails and
     * its fallback when url is null.
     */
    public BaseViewHolder setImageResource(int viewId, String url, int imgRid) {
        ImageView view = getView(viewId);
        Glide.with(view.getContext()).load(url).apply(new RequestOptions().error(imgRid).placeholder(imgRid).fallback(imgRid)).into(view);
        return this;
    }

    public BaseViewHolder setText(int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    /**
     * Searches itemView on every call without caching. The result is cast to whatever T the caller
     * assigns, so a wrong type fails there with ClassCastException.
     */
    public <T extends View> T getView(@IdRes int viewId) {
        return itemView.findViewById(viewId);
    }
}
