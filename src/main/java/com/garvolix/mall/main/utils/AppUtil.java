/*
 * Reads package data through PackageManager: the package name declared inside an APK file, and
 * whether a package is installed on the device.
 */
package com.garvolix.mall.main.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 应用包信息
 */
public class AppUtil {

    /**
     * 读取apk文件的包名，读不到返回null
     */
    public static String getApkPackageName(Context context, String apkPath) {
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apkPath, 0);
        return info == null ? null : info.packageName;
    }

    /**
     * 是否已安装
     */
    public static boolean isInstalled(Context context, String packageName) {
        try {
            // Flags 0 only asks whether the package resolves; NameNotFoundException is the
            // not-installed signal.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
