/*
 * Loads the image behind the launching intent's data Uri, downsamples it while decoding,
 * center-crops it to a square no larger than MAX_SIZE, and shows it. Confirm writes the cropped
 * bitmap as a JPEG into the cache directory and returns that file's Uri with RESULT_OK. Cancel, a
 * missing Uri or any decode or write failure finishes without calling setResult. mClipBitmap is
 * produced once in onCreate and read later by the confirm listener.
 */
package com.garvolix.mall.main.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import com.garvolix.mall.R;
import com.garvolix.mall.main.utils.ResourceUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 头像裁剪：取传入图片中间的正方形，确定后存为缓存文件，以 RESULT_OK 返回其 Uri
 */
public class ClipImageActivity extends BaseActivity {
    /**
     * Used twice: as the final edge cap, and as the decoding threshold (twice this value) that
     * decides how far to subsample.
     */
    private static final int MAX_SIZE = 800;
    private Bitmap mClipBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clip_image);
        ResourceUtils.batchSetString(this, new int[]{R.id.clip_btn_cancel, R.id.clip_btn_confirm}, new int[]{R.string.cancel, R.string.confirm});
        // A null result (no Uri or a failed decode) finishes the activity before any listener is
        // installed, so confirm can never see a null bitmap.
        mClipBitmap = clipSquare(getIntent().getData());
        if (mClipBitmap == null) {
            finish();
            return;
        }
        ((ImageView) findViewById(R.id.clip_iv)).setImageBitmap(mClipBitmap);
        findViewById(R.id.clip_btn_cancel).setOnClickListener(v -> finish());
        findViewById(R.id.clip_btn_confirm).setOnClickListener(v -> {
            // The timestamp in the name gives each confirm its own file instead of overwriting an
            // earlier crop.
            File file = new File(getCacheDir(), "clip_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                mClipBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                // setResult runs only after compress has finished writing inside the try block; if
                // writing throws, the activity still finishes but reports no result.
                setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
            } catch (Exception e) {
                e.printStackTrace();
            }
            finish();
        });
    }

    /**
     * 读取图片，按需缩小后取中间的正方形
     */
    private Bitmap clipSquare(Uri uri) {
        if (uri == null) return null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Bounds-only pass: it fills outWidth and outHeight without allocating pixels, so a
            // huge source is never fully loaded.
            options.inJustDecodeBounds = true;
            // The stream is opened again for the second decode because the first pass has already
            // consumed it.
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            int sample = 1;
            // The sample doubles while the shorter side divided by it exceeds 1600. For a
            // 5000x4000 source, 4000 gives 2, 2000 gives 4, and 1000 stops the loop, so the decode
            // is roughly 1250x1000. If the bounds pass failed, outWidth is -1, the loop does not
            // run and the real decode returns null.
            while (Math.min(options.outWidth, options.outHeight) / sample > MAX_SIZE * 2) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            Bitmap bitmap;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            if (bitmap == null) return null;
            int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
            // The square is centered by offsetting half the surplus: for 1250x1000 the side is
            // 1000, x starts at 125 and y starts at 0.
            Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size);
            // The square is only ever scaled down: a 1000 px square becomes 800x800, while a 600
            // px square is returned as is.
            return size > MAX_SIZE ? Bitmap.createScaledBitmap(square, MAX_SIZE, MAX_SIZE, true) : square;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
