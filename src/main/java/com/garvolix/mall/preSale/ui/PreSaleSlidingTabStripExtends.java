/*
 * Pre-sale tab strip that adds no behaviour of its own to PagerScrollSlidingTabStrip. Both
 * constructors only pass through, and the attribute form is the one Android uses when inflating
 * from layout XML.
 */
package com.garvolix.mall.preSale.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.garvolix.mall.main.ui.view.PagerScrollSlidingTabStrip;

/**
 * 预售页顶部的可横向滚动标签栏。
 */
public class PreSaleSlidingTabStripExtends extends PagerScrollSlidingTabStrip {

    public PreSaleSlidingTabStripExtends(Context context) {
        super(context);
    }

    public PreSaleSlidingTabStripExtends(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
