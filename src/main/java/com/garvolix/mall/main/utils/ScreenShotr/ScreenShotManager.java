/*
 * Watches the external images table with a ContentObserver on the main looper. On each change it
 * reads the newest row and, if it looks like a fresh screenshot, posts its path on LiveEventBus
 * under SCREEN_SHOT_EVENT. newInstance creates, registers and keeps one instance. stopListen
 * unregisters it and clears it, so the next newInstance registers again.
 */
package com.garvolix.mall.main.utils.ScreenShotr;

import android.app.Application;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * 截屏监听：相册新增的截图路径通过 SCREEN_SHOT_EVENT 发出。全局只注册一次。
 */
public class ScreenShotManager {
    private static ScreenShotManager sInstance;
    private final Application mApplication;
    private String mLastPath;
    private final ContentObserver mObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange, Uri uri) {
            handleChange();
        }
    };

    private ScreenShotManager(Application application) {
        mApplication = application;
    }

    public static synchronized ScreenShotManager newInstance(Application application) {
        if (sInstance == null) {
            sInstance = new ScreenShotManager(application);
            sInstance.startListen();
        }
        return sInstance;
    }

    private void startListen() {
        // true also reports changes on Uris below the images table.
        mApplication.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, mObserver);
    }

    public void stopListen() {
        mApplication.getContentResolver().unregisterContentObserver(mObserver);
        sInstance = null;
    }

    /**
     * 取最新一张图片，路径含 screenshot 且是10秒内新增的才算截屏
     */
    private void handleChange() {
        try (Cursor cursor = mApplication.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_ADDED},
                null, null, MediaStore.Images.ImageColumns.DATE_ADDED + " desc")) {
            // Sorted by DATE_ADDED descending, so the first row is the newest image.
            if (cursor == null || !cursor.moveToFirst()) return;
            String path = cursor.getString(0);
            long added = cursor.getLong(1);
            if (path != null && path.toLowerCase().contains("screenshot") && !path.equals(mLastPath)
                    && Math.abs(System.currentTimeMillis() / 1000 - added) <= 10) {
                // Remembering the path drops repeat notifications for the same image.
                mLastPath = path;
                LiveEventBus.get("SCREEN_SHOT_EVENT").post(path);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
