/*
 * Draws a banner page indicator as a row of rounded rectangles, one per page, with the current
 * page drawn wider and in the selected color. onMeasure sizes the view and onDraw places the
 * rectangles from left to right, and both read widths, spacing, height and radius from the
 * BaseIndicator config. With one page or none, the base measurement stands and nothing is drawn.
 */
package com.garvolix.mall.home.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.youth.banner.indicator.BaseIndicator;

/**
 * 自定义轮播指示器
 */

public class MyRectangleIndicator extends BaseIndicator {
    public MyRectangleIndicator(Context context) {
        this(context,null);
    }

    public MyRectangleIndicator(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MyRectangleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int count = this.config.getIndicatorSize();
        // A single page gets no indicator.
        if (count > 1) {
            // Example: 3 pages, normal width 10, selected width 20 and space 5 give 3*10 + 20*2 +
            // 2*5 = 80 pixels.
            int width = (int)((float)(count * this.config.getNormalWidth()) + this.config.getSelectedWidth() * 2.0F + (float)((count - 1) * this.config.getIndicatorSpace()));
            this.setMeasuredDimension(width, this.config.getHeight());
        }
    }

    /**
     * 绘制指示器
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = this.config.getIndicatorSize();
        if (count > 1) {
            float left = 0.0F;

            // left grows by each rectangle's width plus the space, so every rectangle after the
            // current page shifts right by the selected width minus the normal width.
            for(int i = 0; i < count; ++i) {
                this.mPaint.setColor(this.config.getCurrentPosition() == i ? this.config.getSelectedColor() : this.config.getNormalColor());
                float width;
                if (this.config.getCurrentPosition() == i) {
                    width = this.config.getSelectedWidth();
                } else {
                    width = this.config.getNormalWidth();
                }
                RectF rectF = new RectF(left, 0.0F, left + width, (float)this.config.getHeight());
                left+= width;
                left+=this.config.getIndicatorSpace();
                canvas.drawRoundRect(rectF, this.config.getRadius(), this.config.getRadius(), this.mPaint);
            }
        }
    }
}
