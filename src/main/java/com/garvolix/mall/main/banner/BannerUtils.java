/*
 * Builds rows of banner ads inside a LinearLayout. Ads are fetched by position from the ad
 * service, filtered by a per-day show limit stored through DBUtils, and added either as looping
 * videos or as Glide-loaded images whose click opens their target through ActivityJumpUtils. A
 * video ad is shown only when its file already sits at the cache path derived from its URL. Until
 * then the entry adds no view and a background download starts: it writes to a .tmp file, resumes
 * from that file's current length, and renames it to the final path when the stream ends. The list
 * overload of initBannerView and saveBannerVideo both go through getBannerVideoUrl, so the
 * playback check and the download agree on one file.
 */
package com.garvolix.mall.main.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.garvolix.mall.main.base.BaseRetrofit;
import com.garvolix.mall.main.base.BaseSubscriber;
import com.garvolix.mall.main.constants.BannerType;
import com.garvolix.mall.main.db.DBUtils;
import com.garvolix.mall.main.model.AdAlertViewModel;
import com.garvolix.mall.main.ui.view.FullScreenView;
import com.garvolix.mall.main.utils.ActivityJumpUtils;
import com.garvolix.mall.main.utils.FileUtils;
import com.garvolix.mall.main.utils.ImageCacheUtil;
import com.garvolix.mall.main.utils.VideoCacheManager;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class BannerUtils {

    public static String getBannerVideoUrl(Context context, String bannerUrl) {
        // The cache name is the encoder's output for the URL with its first ten characters
        // dropped, so a given URL maps to one .mp4 file in the disk cache directory.
        String fileName = ImageCacheUtil.MD5Encoder.encode(bannerUrl).substring(10);
        String cachePath =
                VideoCacheManager.getDiskCacheDir(context) + "/" + fileName + ".mp4";
        return cachePath;
    }

    /**
     * True only once the renamed, finished file exists; a download still in progress lives under
     * the same path plus .tmp.
     */
    public static boolean bannerVideoFileExists(String url) {
        return new File(url).exists();
    }

    public static void saveBannerVideo(Context context, String bannerUrl) {
        // The body never emits an item, so the empty consumer below does not run; subscribing just
        // runs the download on an io thread, and each failure inside is caught and printed.
        Observable.create((ObservableOnSubscribe<Object>) e -> {
            InputStream inputStream = null;
            FileOutputStream fos = null;
            try {
                URL url = new URL(bannerUrl);
                // 获得连接
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                String fileName = getBannerVideoUrl(context, bannerUrl);
                // Writing to .tmp keeps partial data off the final name, so the existence check
                // never sees a half-downloaded video; the rename after the loop publishes the
                // file.
                File file = new File(fileName + ".tmp");

                if (!file.exists()) {
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                }
                // Bytes saved by an earlier, interrupted attempt set the start of the range
                // header; a newly created empty file gives bytes=0-.
                long length = file.length();

                //设置User-Agent
                conn.setRequestProperty("User-Agent", "NetFox");
                //设置断点续传的开始位置
                conn.setRequestProperty("RANGE", "bytes=" + length + "-");
                //获取输入流
                inputStream = conn.getInputStream();
                // With an unknown content length it returns before writing; the .tmp file is left
                // as it is and the finally block still closes the input stream.
                if (conn.getContentLength() == -1) return;
                // Appends to the saved bytes only when the server honoured the range (206); a 200
                // reply carries the whole video.
                fos = new FileOutputStream(file, conn.getResponseCode() == HttpURLConnection.HTTP_PARTIAL);
                //设置每次读的数据量
                byte[] buffer = new byte[1024 * 4];
                int len;
                while ((len = inputStream.read(buffer)) != -1) {
                    try {
                        fos.write(buffer, 0, len);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        if (file.exists()) {
                            FileUtils.deleteFile(file.getPath());
                        }
                    }
                }
                // Closed before the rename so all bytes are on disk first; the finally block
                // closes it a second time, which FileOutputStream permits.
                fos.close();
                file.renameTo(new File(fileName));
            } catch (Exception e1) {
                e1.printStackTrace();
            } finally {
                if (fos != null) {//关闭流
                    try {
                        fos.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
                if (inputStream != null) {//关闭流
                    try {
                        inputStream.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
            }

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {

            }
        });
    }

    /**
     * 初始化广告位
     * */
    public static void initBannerView(Context context,int adPosition,LinearLayout banner_container){
        // Emptied before the request so a repeated call replaces the banners rather than
        // appending; new views arrive later, on the main thread, once the response is in.
        banner_container.removeAllViews();
        BaseRetrofit.getAdRetrofit()
                .getBanner(adPosition)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<>(bannerModel -> {
                    // The response data is cast to the ad list and handed to the overload below,
                    // which builds the views.
                    initBannerView(context,(List<AdAlertViewModel.DataBean>) bannerModel.getData(),banner_container);
                }));
    }

    /**
     * Adds one view per ad, in list order. For an ad with a positive show sum, result holds the
     * count and the stored day of month. With a limit of 3, a record of (2, 14) on the 14th is
     * saved as (3, 14) and the ad is shown. The next call finds 3 not below 3 and skips it, and on
     * any other day the count restarts at 1.
     */
    public static void initBannerView(Context context, List<AdAlertViewModel.DataBean> arr,LinearLayout banner_container){
        DBUtils utils = new DBUtils(context);
        for (int i = 0; i < arr.size(); i++) {
            AdAlertViewModel.DataBean bean = arr.get(i);
            if(bean.getShowSum()>0){
                //限制了显示次数
                int[] result = utils.queryAdShowNum(bean.getId());//0当前显示次数 1当前显示日期
                int currentDate = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
                if(result[1] == 0 || result[1] != currentDate || result[0] < bean.getShowSum()){
                    //当前记录无日期，日期不等于当前日期，不足最大限度 则存数据
                    utils.insertAdShowNum(bean.getId(),bean.getAdUrl(),result[1] != currentDate ? 1 : result[0]+1,currentDate);
                }else{
                    continue;
                }
            }

            // The ad's height is halved into dp, so 300 gives 150dp; a height of 0 or less falls
            // back to 150dp.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AutoSizeUtils.dp2px(context, bean.getHeight() > 0 ? bean.getHeight() / 2.0F : 150));
            // i counts list positions, skipped ads included, so every entry after the list's first
            // gets a 30dp gap above it.
            if (i != 0) {
                params.topMargin = AutoSizeUtils.dp2px(context, 30);
            }
            View.OnClickListener onClickListener = v -> {
                ActivityJumpUtils.jump(context, bean.getClickType(), bean.getClickValue(),false);
            };
            // An uncached video adds no view on this pass; the download started below lets a later
            // call show it.
            if (bean.getType() == BannerType.AD_TYPE_VIDEO) {
                String url = getBannerVideoUrl(context, bean.getAdUrl());
                boolean isFileExists = bannerVideoFileExists(url);
                if (isFileExists) {
                    FullScreenView videoView = new FullScreenView(context);
                    //初始化VideoView
                    videoView.setVideoPath(url);
                    videoView.start();
                    videoView.requestFocus();

                    // Looping is switched on once the player is prepared, so the clip repeats for
                    // as long as the view exists.
                    videoView.setOnPreparedListener(mp -> {
                        mp.start();
                        mp.setLooping(true);
                    });
                    videoView.setOnClickListener(onClickListener);
                    banner_container.addView(videoView, params);
                } else {
                    saveBannerVideo(context, bean.getAdUrl());
                }
            } else {
                ImageView imageView = new ImageView(context);
                Glide.with(context).load(bean.getAdUrl()).into(imageView);
                imageView.setOnClickListener(onClickListener);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                banner_container.addView(imageView, params);
            }
            // This runs for each ad that passed the limit, including a video only queued for
            // download, so the container can become visible with nothing in it.
            banner_container.setVisibility(View.VISIBLE);
        }
    }
}
