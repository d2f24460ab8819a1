/*
 * Readies an image for upload. It decodes the image at a power-of-two sample size and writes it as
 * a JPEG into the app cache directory. When decoding or writing fails, it returns the original
 * path.
 */
package com.garvolix.mall.main.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.garvolix.mall.main.base.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 上传前压缩图片
 */
public class BitmapUtil {
    private static final int MAX_SIZE = 1280;

    /**
     * 长边缩到1280以内、按80%质量存为jpg，返回新文件路径；失败时返回原路径
     */
    public static String compressImageUpload(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles until the long side fits: 4000x3000 gives 4000, 2000, then 1000 at sample 4. If
        // the bounds pass fails, outWidth is -1 and the loop is skipped.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIZE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        // A timestamped name keeps earlier outputs from being overwritten.
        File file = new File(BaseApplication.getContext().getCacheDir(), "upload_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return path;
        } finally {
            // Recycled after writing, on success and on failure alike; the returned file already
            // holds the data.
            bitmap.recycle();
        }
    }
}
