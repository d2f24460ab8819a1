/*
 * SwipeMenuLayout subclass that adds nothing; its only constructor is the XML attribute one.
 */
package com.garvolix.mall.main.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

/**
 * 足迹列表条目的侧滑菜单布局。
 */
public class MySwipeMenuLayout extends SwipeMenuLayout {

    public MySwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
