/*
 * ScrollView that forwards every scroll position change to one optional listener, after the
 * superclass has handled it. The listener receives the new and old x and y offsets as the
 * superclass reports them.
 */
package com.garvolix.mall.main.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可监听滚动位置的ScrollView。
 */
public class MyScrollView extends ScrollView {
    private ScrollViewListener mScrollViewListener;

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        mScrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        // With no listener set, scrolling behaves like a plain ScrollView.
        if (mScrollViewListener != null) {
            mScrollViewListener.onScrollChanged(x, y, oldx, oldy);
        }
    }

    public interface ScrollViewListener {
        void onScrollChanged(int x, int y, int oldx, int oldy);
    }
}
