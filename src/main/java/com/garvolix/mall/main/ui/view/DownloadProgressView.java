/*
 * Reuses UpdateProgressView unchanged under its own type; only the XML attribute constructor
 * exists.
 */
package com.garvolix.mall.main.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 推荐应用的下载进度条，外观与更新进度条相同。
 */
public class DownloadProgressView extends UpdateProgressView {

    public DownloadProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
