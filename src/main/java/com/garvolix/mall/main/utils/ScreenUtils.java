/*
 * Computes a top inset in pixels for content drawn under the status bar, trying several sources in
 * turn, and applies it as top padding. Most later sources run only while the value is still zero
 * or negative; the vendor class step instead overwrites any earlier value when it succeeds.
 */
package com.garvolix.mall.main.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;

import java.lang.reflect.Method;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class ScreenUtils {

    /**
     * Replaces all four paddings, clearing any left, right and bottom padding the view had.
     */
    public static void setStatusPadding(View view, Activity activity) {
        view.setPadding(0, getStatusBarHeight(activity), 0, 0);
    }

    public static int getStatusBarHeight(Activity activity) {
        int statusBarHeight = 0;
        try {
            // A system dimen looked up by name; where it is absent, getIdentifier returns 0 and
            // the value stays 0.
            int resourceId = activity.getResources().getIdentifier("notch_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            //呼叫华为的方法
            Class HwNotchSizeUtil = activity.getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("getNotchSize");
            int[] ret = (int[]) get.invoke(HwNotchSizeUtil);
            statusBarHeight = ret[1];
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (statusBarHeight <= 0 && Build.VERSION.SDK_INT >= 28) {//9.0及以上，但是还是没有获取的到，那么就获取native的
                // getRootWindowInsets is null before the view is attached, and getDisplayCutout is
                // null without a cutout; either makes this throw, and the catch leaves the value
                // for the next step.
                statusBarHeight = activity.getWindow().getDecorView().getRootWindowInsets().getDisplayCutout().getSafeInsetTop();//系统api
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (statusBarHeight <= 0) {
            try {
                //根据资源ID获取响应的尺寸值
                int resourceId = Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android");
                if (resourceId > 0) {
                    statusBarHeight = Resources.getSystem().getDimensionPixelSize(resourceId);
                }
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }

        if (statusBarHeight <= 0) {
            // Last resort when every lookup fails: 40dp, about 120 px at density 3.
            statusBarHeight = AutoSizeUtils.dp2px(activity, 40);
        }


        return statusBarHeight;
    }
}
