/*
 * Draws text twice to get an outlined look: this view paints its text as a stroke in the border
 * colour, and an inner TextView, kept in step with it, paints the fill on top. The inner TextView
 * receives this view's text and layout params. It is also measured and laid out with the same
 * values. init() must run after the inner TextView exists, because it copies this view's current
 * text colour into it before switching this view's own paint to the border stroke.
 */
package com.garvolix.mall.main.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvolix.mall.R;

/*

 * 描边TextView控件
 */
public class StrokeTextView extends TextView {
    // 中间的文字
    private TextView contentText = null;
    // 描边宽度
    private float borderWidth = 10;
    // 描边颜色
    private int borderColor = 0xffff0000;
    private int mWidthMeasureSpec;
    private int mHeightMeasureSpec;


    public StrokeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // 初始化内部文字TextView
        contentText = new TextView(context, attrs, defStyle);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StrokeTextView);
        // 下标1：描边宽度，下标0：描边颜色
        borderWidth = typedArray.getDimension(1, 5);
        // Index 1 is read as a dimension with a fallback of 5, and index 0 as a colour.
        borderColor = typedArray.getColor(0, 0xffffff);
        typedArray.recycle();
        init();
    }

    public StrokeTextView(Context context) {
        // Runs only after the three-argument constructor has built an inner TextView and called
        // init(). The view assigned on the next line replaces that one.
        this(context, null);
        contentText = new TextView(context);

    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        contentText = new TextView(context, attrs);
    }

    /**
     * 设置描边宽度
     *
     * @param width
     */
    public void setBorderWidth(float width) {
        // Only stores the width. The paint picks it up the next time init() runs, for example
        // through setBorderColor.
        borderWidth = width;
    }

    public void setTextSize(int unit) {
        // The argument is applied as a pixel size to both views, so the stroke and the fill stay
        // the same size.
        this.setTextSize(TypedValue.COMPLEX_UNIT_PX, unit);
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, unit);
    }

    /**
     * 设置描边颜色和文字颜色
     *
     * @param color
     */
    public void setBorderColor(int color, int contentColor) {
        borderColor = color;
        // The content colour is set first so that init() copies it into the inner text. init()
        // then overwrites this view's colour with the border colour. Calling init() again without
        // this step would copy the border colour into the fill.
        setTextColor(contentColor);
        init();
        invalidate();
    }

    public void setBorderGradient(LinearGradient gradient){
        // The shader goes on this view's paint, which only draws the stroke pass, so the inner
        // fill text is unaffected.
        getPaint().setShader(gradient);
    }

    public void init() {
        // 内部文字使用原本的文字颜色
        contentText.setTextColor(getTextColors());
        // 描边
        TextPaint paint = this.getPaint();
        paint.setStrokeWidth(borderWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(borderColor);
        // TextView applies its text colour to the paint when it draws, so the paint colour set
        // above would be replaced without this call.
        setTextColor(borderColor);
        setGravity(getGravity());


    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        contentText.setLayoutParams(params);
    }

    /**
     * onMeasure直接照抄内部的值即可
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mWidthMeasureSpec = widthMeasureSpec;
        mHeightMeasureSpec = heightMeasureSpec;
        CharSequence contentText = this.contentText.getText();
        // Copies this view's text into the inner view whenever the two differ, so the fill always
        // shows the same string as the stroke.
        if (contentText == null || !contentText.equals(getText())) {
            this.contentText.setText(getText());
            this.postInvalidate();
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.contentText.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The inner view's draw() paints at the canvas origin, so here only the resulting width
        // and height matter.
        this.contentText.layout(left, top, right, bottom);
    }

    /**
     * 在描边后面把内部的文字画上去
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is drawn first and the fill is drawn over it, so the fill covers the inner
        // half of each stroke line.
        super.onDraw(canvas);
        this.contentText.draw(canvas);


    }
}
