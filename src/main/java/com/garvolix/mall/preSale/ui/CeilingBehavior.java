/*
 * Moves a TextView in a CoordinatorLayout to follow any TextView it depends on, never going higher
 * than 100dp. It also fades the TextView's background in as the dependency moves down.
 */
package com.garvolix.mall.preSale.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class CeilingBehavior extends CoordinatorLayout.Behavior<TextView> {

    public CeilingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, TextView child, View dependency) {
        return dependency instanceof TextView;
    }

    private int mToolbarHeight;

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, TextView child, View dependency) {
        // The reference height is set once, on the first change, as twice the child's bottom edge;
        // 0 means it is not set yet.
        if (mToolbarHeight == 0) {
            mToolbarHeight = child.getBottom() * 2;
        }
        float ratio = dependency.getY() / mToolbarHeight;
        // Alpha grows with the dependency's Y and is capped at opaque. With a reference of 400px,
        // a Y of 100 gives 0.25 * 255, about 63, and any Y of 400 or more gives 255.
        float alpha = (ratio >= 1f ? 1f : ratio) * 255;
        float targetY = AutoSizeUtils.dp2px(child.getContext(), 100);
        float distanceYToTarget = targetY - dependency.getY();
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
        // The top margin is the larger of 100dp and the dependency's Y, so the child follows it
        // down but stops at 100dp.
        if ((distanceYToTarget) > 0) {
            lp.topMargin = (int) targetY;
        } else {
            lp.topMargin = (int) dependency.getY();
        }
        child.setBackgroundColor(Color.argb((int) alpha, 0x3f, 0x51, 0xb5));
        return true;
    }

}
