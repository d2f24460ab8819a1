package com.garvolix.mall.main.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * Draws a rounded progress bar: a light track, a gradient fill whose right end sits at the
 * progress percentage of the width, and a white percentage label that ends at that point.
 * onMeasure calls init(), which builds the paints and paths from the measured size. setProgress
 * may be called before that, and onDraw draws nothing until init() has run.
 */
public class UpdateProgressView extends View {
    private float mWidth,mHeight;
    private Paint mPaintBg,mPaintProgress,mPaintText;
    private Path mPathBg,mPathProgress;
    /**
     * 现在点,
     */
    private float mCurrentIndex,mMiddleHeight,mTextHeight;
    /**
     * 进度条两边留白
     */
    private int mPadding;
    /**
     * 进度两边留白
     */
    private int mProgressPadding;
    /**
     * Percentage, expected to be 0 to 100. The label shows the raw value.
     */
    private int mProgress;
    private int mBgSize,mProgressSize;

    public UpdateProgressView(Context context) {
        super(context);
    }

    public UpdateProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UpdateProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // These are the spec sizes, not the resolved measured size. When the width is 0, init() is
        // skipped and nothing is drawn.
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);
        if(mWidth > 0){
            // Runs on every measure pass, rebuilding all paints and paths for the current size.
            init();
        }

    }


    private void init(){
        mBgSize = AutoSizeUtils.dp2px(getContext(),30);
        mProgressSize = AutoSizeUtils.dp2px(getContext(),24);

        mMiddleHeight = mHeight / 2;
        // The text baseline sits 6dp below the centre line. With a height of 100px at density 1,
        // that is 50 + 6 = 56.
        mTextHeight = mMiddleHeight + AutoSizeUtils.dp2px(getContext(),12) / 2f;

        mPadding = AutoSizeUtils.dp2px(getContext(),20);
        mProgressPadding = AutoSizeUtils.dp2px(getContext(),22);

        mPaintText = new Paint();
        mPaintText.setColor(Color.WHITE);
        mPaintText.setTextSize(AutoSizeUtils.dp2px(getContext(),16));
        mPaintText.setTypeface(Typeface.DEFAULT_BOLD);

        mPaintBg = new Paint();
        getInitPaint(mPaintBg,Color.parseColor("#eae5e8"),mBgSize);


        // The gradient spans the full view width, so the fill shows more of the second colour as
        // the progress grows.
        LinearGradient linearGradient = new LinearGradient( 0, 0, mWidth, 0, new int[]{Color.parseColor("#3960e2"), Color.parseColor("#0bbafb")}, null, Shader.TileMode.REPEAT);

        mPaintProgress = new Paint();
        getInitPaint(mPaintProgress,Color.parseColor("#3960e2"),mProgressSize);
        mPaintProgress.setShader(linearGradient);


        mPathBg = new Path();
        mPathBg.moveTo(mPadding,mMiddleHeight);
        mPathBg.lineTo(mWidth - mPadding,mMiddleHeight);


        mPathProgress = new Path();
        mPathProgress.moveTo(mProgressPadding,mMiddleHeight);
        // Recomputed because the width may have changed since setProgress. For example, progress
        // 40 with a width of 500 gives 200.
        mCurrentIndex = (float)mProgress / 100 * mWidth;

        invalidate();
    }

    public void setProgress(int progress){
        mCurrentIndex = (float)progress / 100 * mWidth;
        mProgress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if(mPathProgress == null){
            return;
        }

        canvas.drawPath(mPathBg,mPaintBg);

        // The fill end is clamped to between 22dp and width minus 20dp, and the clamped value is
        // stored back. At density 1 with a width of 500, progress 2 gives 10, which becomes 22,
        // and progress 100 gives 500, which becomes 480.
        if (mCurrentIndex < mProgressPadding){
            mCurrentIndex = mProgressPadding;
        }

        if (mCurrentIndex > mWidth - mPadding){
            mCurrentIndex = mWidth - mPadding;
        }
        // The path is rebuilt on every draw, so it always runs from the fixed start to the current
        // end.
        mPathProgress.reset();
        mPathProgress.moveTo(mProgressPadding,mMiddleHeight);
        mPathProgress.lineTo(mCurrentIndex,mMiddleHeight);

        canvas.drawPath(mPathProgress,mPaintProgress);

        String text = mProgress+"%";
        float textWidth = mPaintText.measureText(text);
        // The label is right-aligned to the end of the fill, so its last character sits at
        // mCurrentIndex.
        canvas.drawText(text,mCurrentIndex - textWidth,mTextHeight,mPaintText);
    }

    /**
     * Sets up a round-capped, anti-aliased stroke of the given width and colour on the paint
     * passed in. It returns that same paint.
     */
    private Paint getInitPaint(Paint paint,int color,int width) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStrokeWidth(width);
        paint.setFilterBitmap(true);
        paint.setColor(color);
        return paint;
    }
}
