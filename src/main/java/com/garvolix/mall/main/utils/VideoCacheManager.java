/*
 * Maps a video URL to a cached .mp4 file in the app's cache directory and decides whether that
 * file can still be used. getUrlCacheName hashes the URL into a file name under the directory from
 * getDiskCacheDir. It then returns the path of a fresh file, deletes a stale one, or returns null
 * when nothing is cached. The timeout constants are in milliseconds.
 */
package com.garvolix.mall.main.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.garvolix.mall.main.base.BaseApplication;

import java.io.File;

/**
 * 缓存管理类
 *
 */

public class VideoCacheManager {

    public static final int CONFIG_CACHE_SHORT_TIMEOUT = 5 * 60 * 1000;

    public static final int CONFIG_CACHE_MEDIUM_TIMEOUT = 2 * 60 * 60 * 1000;

    public static final int CONFIG_CACHE_ML_TIMEOUT = 24 * 60 * 60 * 1000;

    /**
     * 15 days is 1,296,000,000 ms, which still fits in an int.
     */
    public static final int CONFIG_CACHE_MAX_TIMEOUT = 15 * 24 * 60 * 60 * 1000;

    private static final String TAG = VideoCacheManager.class.getName();
    /**
     * The context is taken from the application once, when the class loads.
     */
    private static Context mContext = BaseApplication.getContext();

    public static String getDiskCacheDir(Context context) {
        String cachePath;
        // Uses the internal cache only when external storage is both not mounted and removable.
        // Otherwise it uses the external cache directory.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && Environment.isExternalStorageRemovable()) {
            cachePath = context.getCacheDir().getPath();
        } else {
            // 设置目录
            cachePath = context.getExternalCacheDir().getPath();
        }
        return cachePath;
    }


    public static String getUrlCacheName(String videoUrl, long expiredTime) {
        if (videoUrl == null) return null;
        //取url的MD5值并去掉前10个字符
        String key = ImageCacheUtil.MD5Encoder.encode(videoUrl);
        // The file name is the hash with its first 10 characters removed, so the same URL always
        // maps to the same file.
        key = key.substring(10);
        String path = getDiskCacheDir(mContext) + "/" + key + ".mp4";
        File file = new File(path);
        if (file.exists() && file.isFile()) {
            long lastModifiedTime = file.lastModified();
            long currentTime = System.currentTimeMillis();
            long durationTimeSize = (currentTime - lastModifiedTime);
            Log.d(TAG, file.getAbsolutePath() + " expiredTime:" + (durationTimeSize / (60 * 1000)) + "min");
            // The file is deleted when it was last modified more than 15 days ago or when
            // expiredTime, in epoch seconds, has passed. Only a fresh existing file returns its
            // path.
            if (durationTimeSize > CONFIG_CACHE_MAX_TIMEOUT || expiredTime < System.currentTimeMillis() / 1000) {
                FileUtils.deleteFile(path);
            } else {
                return path;
            }
        }
        return null;
    }
}
