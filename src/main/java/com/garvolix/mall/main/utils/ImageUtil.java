/*
 * Converts between image forms: a Base64 string to a Bitmap, any Drawable to a Bitmap, and a
 * Bitmap into the system gallery with a toast for the outcome.
 */
package com.garvolix.mall.main.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.util.Base64;

import com.garvolix.mall.R;

/**
 * 图片转换与保存
 */
public class ImageUtil {

    /**
     * base64图片(可带 data:image/...;base64, 前缀)转Bitmap
     */
    public static Bitmap sendImage(String base64) {
        if (base64 == null) return null;
        // Everything up to the first comma is dropped, which removes a data URI prefix; text with
        // no comma is decoded as is.
        String data = base64.contains(",") ? base64.substring(base64.indexOf(",") + 1) : base64;
        byte[] bytes = Base64.decode(data, Base64.DEFAULT);
        // Returns null when the bytes are not a decodable image; malformed Base64 makes decode
        // throw instead.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static Bitmap DrawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            // Returns the drawable's own bitmap, so recycling it affects the drawable too.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // At least 1x1, because drawables with no intrinsic size report -1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * 存入系统相册并提示结果
     */
    public static void saveImageToGallery(Context context, Bitmap bitmap) {
        String url = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "IMG_" + System.currentTimeMillis(), null);
        ToastUtil.showToastByIOS(context, ResourceUtils.hcString(url != null ? R.string.save_success : R.string.fail));
    }
}
