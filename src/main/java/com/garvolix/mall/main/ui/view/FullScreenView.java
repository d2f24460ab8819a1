/*
 * VideoView that ignores the video's aspect ratio and simply takes whatever size its parent
 * allows.
 */
package com.garvolix.mall.main.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * 铺满父布局的视频控件（不按视频比例缩放）。
 */
public class FullScreenView extends VideoView {

    public FullScreenView(Context context) {
        super(context);
    }

    public FullScreenView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize with 0 uses the spec size for EXACTLY and AT_MOST, and falls back to 0
        // only when the spec is UNSPECIFIED.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
    }
}
