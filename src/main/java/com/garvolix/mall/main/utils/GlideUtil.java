/*
 * Wraps Glide so callers can load a resource id, URL string, Bitmap or any other model into an
 * ImageView or a View background with one call. Each method builds fresh RequestOptions for that
 * call, sometimes adding a rounded-corner, circle or center-crop transformation and a single
 * drawable that serves as placeholder, error and fallback image. It then starts the load tied to
 * the given Context's lifecycle. No state is shared between calls, and each result is delivered
 * later by Glide rather than on return.
 */
package com.garvolix.mall.main.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

public class GlideUtil {
    private static RequestOptions mGusetIconOptions;
    private static RequestOptions mHostIconOptions;
    private static RequestOptions mIconOptions;
    private static RequestOptions mLeagueIconOptions;

    /**
     * Loads the drawable resource resolved by ResourceUtils.hcMipmap and sets it as the view's
     * background when ready. A SimpleTarget is used because a background is not an ImageView
     * target, and a failed load leaves the current background untouched.
     */
    public static void setViewBackground(Context context, final View view, int resId) {
        Glide.with(context)
                .load(ResourceUtils.hcMipmap(resId))
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        view.setBackground(resource);
                    }
                });
    }

    /**
     * Works like the resource variant, but the source is a URL or path string.
     */
    public static void setViewBackground(Context context, final View view, String url) {
        Glide.with(context)
                .load(url)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        view.setBackground(resource);
                    }
                });
    }

    /**
     * @param radius  传px
     */
    public static void setImageWithCorners(Context context, ImageView imageView, String path, int radius, int defaultImageRes) {
        RequestOptions sRequestOptions = new RequestOptions();
        sRequestOptions = RequestOptions.bitmapTransform(new RoundedCorners(radius));
                // The placeholder shows while loading and the error drawable on failure. The
                // fallback is used when path is null, so a null path shows defaultImageRes without
                // starting a request.
                sRequestOptions.placeholder(defaultImageRes)
                .error(defaultImageRes)
                .fallback(defaultImageRes);
        Glide.with(context)
                .load(path)
                .apply(sRequestOptions)
                .into(imageView);
    }

    /**
     * Accepts any model Glide can load. CenterCrop runs first to fill the view's bounds, then
     * RoundedCorners rounds the cropped result, so the corners fall on the visible edges. The
     * options applied afterwards hold no transformation, so they keep this chain.
     */
    public static void setImageWithCenterCropCorners(Context context, ImageView imageView, Object path, int radius, int defaultImageRes) {
        RequestOptions sRequestOptions = new RequestOptions();
        sRequestOptions.placeholder(defaultImageRes)
                .error(defaultImageRes)
                .fallback(defaultImageRes);
        Glide.with(context)
                .load(path)
                .transform(new CenterCrop(), new RoundedCorners(radius))
                .apply(sRequestOptions)
                .into(imageView);
    }

    /**
     * @param radius  传px
     */
    public static void setImageWithCorners(Context context, ImageView imageView, int resId, int radius) {
        RequestOptions sRequestOptions = new RequestOptions();
        sRequestOptions = RequestOptions.bitmapTransform(new RoundedCorners(radius));
        // No placeholder or error drawable is set, so the view shows no image while loading or
        // after a failure.
        Glide.with(context)
                .load(resId)
                .apply(sRequestOptions)
                .into(imageView);
    }

    public static void setImageWithCorners(Context context, ImageView imageView, String url, int radius) {
        RequestOptions sRequestOptions = new RequestOptions();
        sRequestOptions = RequestOptions.bitmapTransform(new RoundedCorners(radius));
        // Works like the resource-id variant, with no placeholder or error drawable, but loads
        // from a URL string.
        Glide.with(context)
                .load(url)
                .apply(sRequestOptions)
                .into(imageView);
    }

    public static void setImageWithCorners(Context context, ImageView imageView, Bitmap path, int radius, int defaultImageRes) {
        // The try/catch keeps an exception thrown while starting the request, such as Glide.with
        // rejecting a destroyed activity, from propagating; the error is only printed.
        try {
            RequestOptions sRequestOptions = RequestOptions.bitmapTransform(new RoundedCorners(radius));
            sRequestOptions.placeholder(defaultImageRes)
                    .error(defaultImageRes)
                    .fallback(defaultImageRes);
            Glide.with(context)
                    .load(path)
                    .apply(sRequestOptions)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setCircleImage(Context context, ImageView imageView, String path, int defaultImageRes) {
        RequestOptions sRequestOptions = new RequestOptions();
        // CircleCrop cuts the largest centred circle, so a 300x200 image becomes a 200x200 bitmap
        // holding a circle of diameter 200.
        sRequestOptions = RequestOptions.bitmapTransform(new CircleCrop());
        sRequestOptions.placeholder(defaultImageRes)
                .error(defaultImageRes)
                .fallback(defaultImageRes);
        Glide.with(context)
                .load(path)
                .apply(sRequestOptions)
                .into(imageView);
    }

    public static void setCircleImage(Context context, ImageView imageView, int res) {
        RequestOptions sRequestOptions = new RequestOptions();
        sRequestOptions = RequestOptions.bitmapTransform(new CircleCrop());
        // The same resource serves as image, placeholder, error and fallback, so the view always
        // ends up showing that resource.
        sRequestOptions.placeholder(res)
                .error(res)
                .fallback(res);
        Glide.with(context)
                .load(res)
                .apply(sRequestOptions)
                .into(imageView);
    }
   public static void setImage(Context context, ImageView imageView, String path) {
        // With no options, Glide picks its default transformation from the ImageView's scale type
        // and shows nothing while loading or on failure.
        Glide.with(context)
                .load(path)
                .into(imageView);
    }
   public static void setImage(Context context, ImageView imageView, String path, int defaultImageRes) {
        RequestOptions sRequestOptions = new RequestOptions();
        sRequestOptions.placeholder(defaultImageRes)
                .error(defaultImageRes)
                .fallback(defaultImageRes);
       Glide.with(context)
               .load(path)
               .apply(sRequestOptions)
               .into(imageView);
    }
	
    public static void setImageCenterCrop(Context context, ImageView imageView, String path, int defaultImageRes){

        RequestOptions sRequestOptions = new RequestOptions();
        sRequestOptions.placeholder(defaultImageRes)
                .error(defaultImageRes)
                .fallback(defaultImageRes);
        // CenterCrop is set after apply; the applied options carry no transformation, so
        // CenterCrop is the only one used.
        Glide.with(context).
                load(path)
                .apply(sRequestOptions)
                .transform(new CenterCrop())
                .into(imageView);
    }

    /**
     * Uses a separate placeholder view rather than a placeholder drawable, and swaps the
     * visibility of the two views once the load resolves.
     */
    public static void setPlaceholderViewImage(Context context, final ImageView imageView, String path, ImageView placeholderView){
        // The placeholder view is shown before the request starts, so it covers the gap while the
        // load runs.
        placeholderView.setVisibility(View.VISIBLE);
        Glide.with(context)
                .load(path)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        placeholderView.setVisibility(View.VISIBLE);
                        imageView.setVisibility(View.GONE);
                        // Returning false lets Glide still deliver its result to imageView;
                        // returning true would mark the event as handled and skip that.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        placeholderView.setVisibility(View.GONE);
                        imageView.setVisibility(View.VISIBLE);
                        return false;
                    }
                })
                .into(imageView);
    }

    /**
     * Applies the caller's GlideCornerTransform after the default-image options, so the final
     * shape depends entirely on that object.
     */
    public static void setImageTransform(Context context, ImageView imageView, String path, GlideCornerTransform glideRoundTransform, int defaultImageRes){

        RequestOptions sRequestOptions = new RequestOptions();
        sRequestOptions.placeholder(defaultImageRes)
                .error(defaultImageRes)
                .fallback(defaultImageRes);
        Glide.with(context).
                load(path)
                .apply(sRequestOptions)
                .transform(glideRoundTransform)
                .into(imageView);
    }
}
