/*
 * Base dialog whose window has no title and a transparent background and is stretched to fill the
 * screen on every start, so each subclass's layout decides where the visible content sits.
 * fullScreen is an optional helper that lets content draw behind a transparent status bar.
 */
package com.garvolix.mall.main.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * 弹窗基类：无标题、透明背景、铺满屏幕，内容位置由各自布局决定。
 */
public class BaseDialog extends Dialog {
    protected Context mContext;

    public BaseDialog(Context context) {
        super(context);
        mContext = context;
        // Window features must be requested before content is set, which is why this happens in
        // the constructor rather than in a subclass's onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Applied in onStart, after subclass onCreate has set the content, so the window fills the
        // screen each time it is shown.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    //设置全屏，状态栏透明
    protected void fullScreen(Window window, boolean enable) {
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (enable) {
            // The light-status-bar flag switches the status bar icons to a dark color so they
            // remain visible over light content.
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
