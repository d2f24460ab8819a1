/*
 * Shows a screenshot, whose file location arrives in the ACTION_PATH intent extra, inside a share
 * screen and passes it to several share targets. onCreate closes at once when that path is empty.
 * Otherwise it fills labels and icons, loads the screenshot into two image views, reloads it after
 * two and four seconds, and loads a QR code whose location is read from shared preferences. Each
 * share button renders the mLayoutShare container to a bitmap with loadBitmapFromView. For the QQ
 * and "more" targets that bitmap is written to one fixed PNG under the app's external files
 * directory, overwriting the previous image.
 */
package com.garvolix.mall.main.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.garvolix.mall.R;
import com.garvolix.mall.main.base.BaseApplication;
import com.garvolix.mall.main.utils.GlideUtil;
import com.garvolix.mall.main.utils.ResourceUtils;
import com.garvolix.mall.main.utils.StringUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.internal.CustomAdapt;

/**
 * Description :截屏显示界面
 */
public class ScreenShotShareActivity extends BaseActivity implements CustomAdapt {
    /**
     * Made visible by the two-second timer in onCreate.
     */
    @BindView(R.id.share_layout_bottom)
    RelativeLayout mLayoutBottom;
    @BindView(R.id.screen_share_iv)
    ImageView mIvShareImage;
    @BindView(R.id.screen_share_iv_show)
    ImageView mIvImage;
    @BindView(R.id.screen_share_iv_qrcode)
    ImageView mIvQRCode;
    /**
     * Every share action renders this container, not the whole window, into the image it sends.
     */
    @BindView(R.id.screen_share_layout)
    RelativeLayout mLayoutShare;
    @BindView(R.id.screen_share_show_iv_qrcode)
    ImageView mIvShowQRCode;

    /**
     * Intent extra key for the screenshot location; the same string is handed to GlideUtil for
     * both image views.
     */
    public static final String ACTION_PATH = "ACTION_PATH";
    private String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this, false);
        getSwipeBackLayout().setEnableGesture(false);
        setContentView(R.layout.dialog_screen_shot_share);
        ButterKnife.bind(this);
        // The path is read once; when StringUtils.isEmpty reports it empty, the activity finishes
        // before any view is filled, so the timers and QR loading never start.
        path = getIntent().getStringExtra(ACTION_PATH);
        if (StringUtils.isEmpty(path)) {
            finish();
        } else {
            initShareSdK();
            // Both arrays hold nine entries listed in matching order, e.g. share_goods_h_qq in the
            // seventh slot of the first and share_qq in the seventh slot of the second, so edits
            // must keep them aligned.
            ResourceUtils.batchSetString(this, new int[]{R.id.screen_share_show_tv_tips,
                            R.id.screen_share_show_tv_qrcode_tips, R.id.screen_share_tv_tips, R.id.screen_share_tv_qrcode_tips,
                            R.id.share_goods_tv_title, R.id.share_goods_h_wechat, R.id.share_goods_h_qq,
                            R.id.share_goods_h_weibo, R.id.share_goods_h_more},
                    new int[]{R.string.share_tips, R.string.share_qrcode_tips, R.string.share_tips, R.string.share_qrcode_tips,
                            R.string.share_pick_title, R.string.share_wechat, R.string.share_qq,
                            R.string.share_weibo, R.string.share_more});

            // Same pairing for the share icons: four view ids against four mipmap resources.
            ResourceUtils.batchSetImage(this, new int[]{R.id.share_goods_i_wechat, R.id.share_goods_i_qq,
                            R.id.share_goods_i_weibo, R.id.share_goods_i_more},
                    new int[]{R.mipmap.share_wechar, R.mipmap.share_qq, R.mipmap.share_weibo, R.mipmap.share_more});

            // First load of the screenshot as background of both image views; the timers below
            // repeat these same two calls.
            GlideUtil.setViewBackground(mContext, mIvShareImage, path);
            GlideUtil.setViewBackground(mContext, mIvImage, path);

            // After 2 seconds, on the main thread, the bottom layout is shown and both backgrounds
            // are reloaded from the same path; isDestroyed keeps the callback from touching views
            // if the screen was closed before the timer fired.
            Observable.timer(2, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                if(!isDestroyed()){
                    mLayoutBottom.setVisibility(View.VISIBLE);
                    GlideUtil.setViewBackground(mContext, mIvShareImage, path);
                    GlideUtil.setViewBackground(mContext, mIvImage, path);
                }
            });

            // A second reload at 4 seconds with the same guard; unlike the 2-second timer it
            // leaves visibility alone.
            Observable.timer(4, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                if(!isDestroyed()){
                    GlideUtil.setViewBackground(mContext, mIvShareImage, path);
                    GlideUtil.setViewBackground(mContext, mIvImage, path);
                }
            });

            // The QR code location comes from the SHOT_SHARE_QRCODE preference and is loaded into
            // both QR views; any exception is printed and those views keep whatever the layout
            // gave them.
            try {
                String qrcodePath = BaseApplication.getSpUtil().getString("SHOT_SHARE_QRCODE", "");
                Glide.with(mContext).load(qrcodePath).into(mIvQRCode);
                Glide.with(mContext).load(qrcodePath).into(mIvShowQRCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Receives clicks for the close button and the four share targets, routed here by the binding
     * class.
     */
    @OnClick({R.id.dialog_iv_close, R.id.share_goods_layout_wechat, R.id.share_goods_layout_qq,
            R.id.share_goods_layout_weibo, R.id.share_goods_layout_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //关闭
            case R.id.dialog_iv_close:
                finish();
                break;
            //分享微信
            case R.id.share_goods_layout_wechat:
                // WeChat and Weibo receive the rendered bitmap itself; passing false skips the
                // drawing cache, so the container is drawn afresh each time.
                shareWechat(loadBitmapFromView(mLayoutShare, false), mContext);
                break;
            //分享QQ
            case R.id.share_goods_layout_qq:
                // QQ receives the File written to the default PNG path; the write returns null on
                // an I/O failure, and that value is passed on as is.
                shareQQPic(loadBitmapFromViewToPathReturnFile(mContext, loadBitmapFromView(mLayoutShare, false)));
                break;
            //分享微博
            case R.id.share_goods_layout_weibo:
                weiboShareToImage(loadBitmapFromView(mLayoutShare, false));
                break;
            //分享其他
            case R.id.share_goods_layout_more:
                // The generic share passes true, so a drawing-cache bitmap is used whenever the
                // view returns one.
                shareView(mContext, mLayoutShare, true);
                break;
            default:
                break;
        }
    }

    /**
     * 保存bitmap到文件中
     * 返回文件的Uri
     */
    public static Uri loadBitmapFromViewToPath(Context context, Bitmap bitmap) {
        try {
            // Fixed name, so every call overwrites the same file, e.g. <external files
            // dir>/ShotScreen/shareBitamp.png.
            File file = new File(context.getExternalFilesDir(null) + "/ShotScreen/shareBitamp.png");
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            FileOutputStream baos = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            baos.flush();
            baos.close();
            // From API 21 a FileProvider content Uri is returned; the authority, package name plus
            // ".fileprovider", must match a provider declared in the manifest or getUriForFile
            // throws IllegalArgumentException, which is not caught here. Older devices get a plain
            // file Uri.
            if (Build.VERSION.SDK_INT >= 21) {
                return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            } else {
                return Uri.fromFile(file);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only when opening or writing the file failed.
        return null;
    }


    /**
     * 保存bitmap到文件中并返回该文件
     */
    public static File loadBitmapFromViewToPathReturnFile(Context context, Bitmap bitmap) {
        // Uses the same fixed path as loadBitmapFromViewToPath, so both methods write one shared
        // file.
        return loadBitmapFromViewToPathReturnFile(context, bitmap, context.getExternalFilesDir(null) + "/ShotScreen/shareBitamp.png");
    }


    /**
     * Writes the bitmap as PNG to the given path, creating missing parent folders, and returns the
     * File rather than a Uri; null on I/O failure.
     */
    public static File loadBitmapFromViewToPathReturnFile(Context context, Bitmap bitmap, String path) {
        try {
            File file = new File(path);
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            FileOutputStream baos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            baos.flush();
            baos.close();
            return file;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns a new immutable ARGB_8888 copy of what v draws, or null for a null view. With
     * isOpenCache true it tries the drawing cache first. When that is off or yields null, it draws
     * onto a canvas of the view's current size, and createBitmap throws for a zero width or
     * height, so the view must already be laid out.
     */
    public static Bitmap loadBitmapFromView(View v, boolean isOpenCache) {
        if (v == null) {
            return null;
        }
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache();
        Bitmap bitmap = null;
        if (isOpenCache) {
            bitmap = v.getDrawingCache();

        }
        if (bitmap == null) {
            v.setDrawingCacheEnabled(true);
            bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Shifting by the negative scroll offsets puts the visible part of a scrolled view at
            // the bitmap's origin; e.g. scrollY = 200 moves content at y = 200 to y = 0.
            canvas.translate(-v.getScrollX(), -v.getScrollY());
            v.draw(canvas);
            Bitmap mBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
            return mBitmap;
        } else {
            // Copying with isMutable false gives the caller a bitmap separate from the cache
            // bitmap the view owns and may rebuild.
            Bitmap mBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
            return mBitmap;
        }
    }

    /**
     * 分享单张图片
     */
    public static void shareView(Context context, View v, boolean isOpenCache) {
        Uri uri = loadBitmapFromViewToPath(context, loadBitmapFromView(v, isOpenCache));
        Intent i = new Intent();
        i.setAction(Intent.ACTION_SEND);
        i.putExtra(Intent.EXTRA_STREAM, uri);
        i.setType("image/*");
        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(i);
    }

    @Override
    public float getSizeInDp() {
        return 1168;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }
}
