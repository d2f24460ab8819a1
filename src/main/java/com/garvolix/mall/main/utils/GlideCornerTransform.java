/*
 * Glide bitmap transformation that centre-crops to the target size, then redraws the crop through
 * a shader as a rounded rectangle. Corners flagged by setExceptCorner are painted back in as
 * squares. The radius and the four flags form a key that drives equals, hashCode and the disk
 * cache key, so Glide caches each combination separately.
 */
package com.garvolix.mall.main.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * 居中裁剪并圆角，setExceptCorner 指定的角保持直角
 */
public class GlideCornerTransform extends BitmapTransformation {
    private static final String ID = "com.garvolix.mall.main.utils.GlideCornerTransform";
    private final float mRadius;
    /**
     * Set these before handing the transform to Glide, since they are part of the cache key.
     */
    private boolean exceptLeftTop, exceptRightTop, exceptLeftBottom, exceptRightBottom;

    public GlideCornerTransform(Context context, int radius) {
        mRadius = radius;
    }

    public void setExceptCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        exceptLeftTop = leftTop;
        exceptRightTop = rightTop;
        exceptLeftBottom = leftBottom;
        exceptRightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        int width = source.getWidth();
        int height = source.getHeight();
        // Taken from Glide's pool at the crop size; with alpha on, the area outside the rounded
        // shape stays transparent.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Crop and result share a size, so the shader draws each source pixel at the same
        // coordinates.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, width, height), mRadius, mRadius, paint);
        // Painting an mRadius square over a corner with the same shader restores the image there,
        // making that corner square.
        if (exceptLeftTop) canvas.drawRect(0, 0, mRadius, mRadius, paint);
        if (exceptRightTop) canvas.drawRect(width - mRadius, 0, width, mRadius, paint);
        if (exceptLeftBottom) canvas.drawRect(0, height - mRadius, mRadius, height, paint);
        if (exceptRightBottom) canvas.drawRect(width - mRadius, height - mRadius, width, height, paint);
        return result;
    }

    private String key() {
        // Radius 8 with only the top corners excepted appends 8.0truetruefalsefalse to ID.
        return ID + mRadius + exceptLeftTop + exceptRightTop + exceptLeftBottom + exceptRightBottom;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideCornerTransform && key().equals(((GlideCornerTransform) o).key());
    }

    @Override
    public int hashCode() {
        return key().hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Feeds the same key, so disk-cached results differ per radius and corner set.
        messageDigest.update(key().getBytes(StandardCharsets.UTF_8));
    }
}
