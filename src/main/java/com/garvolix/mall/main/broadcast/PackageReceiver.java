/*
 * Turns package install, replace and remove broadcasts into an AppUpdateBean that holds the
 * package name and a state code. It then posts the bean to LiveEventBus under the key
 * APP_INSTALL_UNINSTALL_EVENT, where subscribers receive it.
 */
package com.garvolix.mall.main.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * effect : 接收安装卸载apk的广播
 */
public class PackageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent == null || intent.getAction() == null) return;
        // The data string has the form package:<name>, so stripping the first prefix leaves the
        // bare name, e.g. package:com.example.app gives com.example.app.
        String packName = intent.getDataString().replaceFirst("package:", "");
        AppUpdateBean bean = new AppUpdateBean();
        bean.packName = packName;

        // Added and replaced both map to install. An action that matches none of the three checks
        // still posts, with state left at 0.
        if(intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) bean.state = AppUpdateBean.APP_UPDATE_TYPE_INSTALL;
        if(intent.getAction().equals(Intent.ACTION_PACKAGE_REPLACED)) bean.state = AppUpdateBean.APP_UPDATE_TYPE_INSTALL;
        if(intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)) bean.state = AppUpdateBean.APP_UPDATE_TYPE_REMOVED;

        LiveEventBus
                .get("APP_INSTALL_UNINSTALL_EVENT")
                .post(bean);
    }

    public class AppUpdateBean {
        public static final int APP_UPDATE_TYPE_INSTALL = 1;//安装了应用
        public static final int APP_UPDATE_TYPE_REMOVED = 2;//卸载了应用
        public String packName;//包名
        public int state = 0;//验证包名的状态
    }
}
