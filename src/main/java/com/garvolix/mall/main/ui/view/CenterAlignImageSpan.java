/*
 * Draws the span's drawable centred vertically on the text's ascent-to-descent band, using its own
 * offset instead of ImageSpan's alignment.
 */
package com.garvolix.mall.main.ui.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * ImageSpan居中显示
 */
public class CenterAlignImageSpan extends ImageSpan {
    public CenterAlignImageSpan(Drawable drawable){
        super(drawable);
    }

    public CenterAlignImageSpan(Drawable drawable, int verticalAlignment){
        super(drawable, verticalAlignment);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        // This takes the text midpoint and subtracts half the drawable height. For example, y 100,
        // ascent -30, descent 8 and bottom 40 give 89 - 20 = 69.
        int transY = ((fontMetricsInt.descent + y + y + fontMetricsInt.ascent) / 2 - b.getBounds().bottom / 2);
        canvas.save();
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
}
