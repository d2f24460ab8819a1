/*
 * Checks whether the app's notifications are enabled, opens its notification settings, and, while
 * they are off, prompts with OpenPushDialog at most once per day of the year.
 */
package com.garvolix.mall.main.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import com.garvolix.mall.main.base.BaseApplication;
import com.garvolix.mall.main.ui.dialog.OpenPushDialog;

import java.util.Calendar;

/**
 * 通知权限检查与设置
 */
public class NotificationSettingUtil {

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * 打开本应用的通知设置页，打不开时打开应用详情页
     */
    public static void jumpNotificationSetting(Context context) {
        // Targets this app's notification page; if no activity handles it, the catch falls back to
        // the app details page.
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        // NEW_TASK lets these start from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Intent detail = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
            detail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(detail);
        }
    }

    /**
     * 通知未开启时提示开启，每天最多提示一次
     */
    public static void openPushSetting(Context context) {
        if (isNotificationEnabled(context)) {
            return;
        }
        // Day of year, 1 to 366; a stored -1 means no prompt has been shown yet.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        if (BaseApplication.getSpUtil().getInt("SAVE_LAST_OPEN_PUSH_SETTING_DAY", -1) == today) {
            return;
        }
        // Saved before showing, so even a dismissed dialog counts as today's prompt.
        BaseApplication.getSpUtil().putInt("SAVE_LAST_OPEN_PUSH_SETTING_DAY", today);
        new OpenPushDialog(context).show();
    }
}
