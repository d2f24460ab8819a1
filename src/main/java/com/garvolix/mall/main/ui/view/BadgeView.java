/*
 * Draws a badge as a rounded red shape. Type 0 is a fixed 8dp dot; any other type is a pill at
 * least 16dp tall holding the number in white. bindToTargetView takes the target's place in its
 * parent with a FrameLayout holding the target and this badge pinned top-end. Overlap and margins
 * are read only in that call, so setters must run before it. setBadgeNumber drives visibility,
 * with any value of 0 or less hiding the badge.
 */
package com.garvolix.mall.main.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 红点/数字角标。类型0只画红点，其他类型画数字；数字为0时隐藏。
 */
public class BadgeView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mBadgeType;
    /**
     * Defaults to drawing on top of the target. When false, bindToTargetView reserves room on the
     * target's right so that the badge sits beside it.
     */
    private boolean mOverlap = true;
    private int mNumber;
    private int mMarginLeft, mMarginTop, mMarginRight, mMarginBottom;

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(AutoSizeUtils.dp2px(context, 10));
    }

    public BadgeView setBadgeType(int type) {
        mBadgeType = type;
        requestLayout();
        return this;
    }

    public BadgeView setBadgeOverlap(boolean overlap) {
        mOverlap = overlap;
        return this;
    }

    public BadgeView setBadgeMargins(int left, int top, int right, int bottom) {
        mMarginLeft = left;
        mMarginTop = top;
        mMarginRight = right;
        mMarginBottom = bottom;
        return this;
    }

    /**
     * 用一个FrameLayout替换目标视图，目标和角标都放进去；不重叠时角标排在目标右侧。
     */
    public void bindToTargetView(View target) {
        ViewGroup parent = (ViewGroup) target.getParent();
        // A target without a parent cannot be wrapped, so the call returns and the badge stays
        // unattached.
        if (parent == null) {
            return;
        }
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout container = new FrameLayout(getContext());
        // The container takes the target's original index and layout params, so the parent lays it
        // out exactly where the target was.
        parent.addView(container, index, params);
        int size = getBadgeSize();
        FrameLayout.LayoutParams targetParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (!mOverlap) {
            // The reserved space is the badge height plus both horizontal margins. It is computed
            // once, so a type change made afterwards is not reflected in it.
            targetParams.rightMargin = size + mMarginLeft + mMarginRight;
        }
        container.addView(target, targetParams);
        FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        badgeParams.gravity = android.view.Gravity.END | android.view.Gravity.TOP;
        badgeParams.setMargins(mMarginLeft, mMarginTop, mMarginRight, mMarginBottom);
        container.addView(this, badgeParams);
    }

    public void setBadgeNumber(int number) {
        mNumber = number;
        setVisibility(number > 0 ? VISIBLE : GONE);
        // requestLayout is needed because the pill width depends on how many digits the number
        // has.
        requestLayout();
        invalidate();
    }

    private int getBadgeSize() {
        return AutoSizeUtils.dp2px(getContext(), mBadgeType == 0 ? 8 : 16);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = getBadgeSize();
        int width = size;
        if (mBadgeType != 0) {
            // Width is the larger of the height and the text width plus half the height. With a 32
            // px height and a 30 px text width, max(32, 46) gives 46 px.
            width = Math.max(size, (int) mPaint.measureText(String.valueOf(mNumber)) + size / 2);
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Numbers of 0 or less draw nothing, even for the dot type.
        if (mNumber <= 0) {
            return;
        }
        // A radius of half the shorter side makes a circle when the view is square and a pill when
        // it is wider.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        mPaint.setColor(Color.parseColor("#ea685a"));
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), radius, radius, mPaint);
        if (mBadgeType != 0) {
            mPaint.setColor(Color.WHITE);
            // ascent is negative and descent positive, so subtracting their average from the
            // midpoint puts the glyphs' vertical center on the badge center.
            float y = getHeight() / 2f - (mPaint.descent() + mPaint.ascent()) / 2;
            canvas.drawText(String.valueOf(mNumber), getWidth() / 2f, y, mPaint);
        }
    }
}
