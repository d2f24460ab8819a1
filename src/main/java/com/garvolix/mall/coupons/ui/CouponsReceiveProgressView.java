/*
 * Draws a rounded horizontal progress bar on a track, with a percentage label centred on it. init
 * builds sizes, paints and paths and runs from onMeasure once the width is positive. Until then
 * mPathProgress is null, so setProgress and onDraw skip all path work. setProgress stores the
 * percentage and the fill's end x as a share of the full width. onDraw clamps that end between the
 * fill's left inset and the track's right end before drawing.
 */
package com.garvolix.mall.coupons.ui;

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

import com.garvolix.mall.R;
import com.garvolix.mall.main.utils.ResourceUtils;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class CouponsReceiveProgressView extends View {
    /**
     * Percentage shown in the label. It is not clamped; only the drawn end position is.
     */
    private int mProgress;
    private float mWidth;
    private float mHeight;
    private float mMiddleHeight;
    private float mTextHeight;

    private Paint mPaintBg;
    private Paint mPaintProgress;
    private int mBgSize;
    private int mProgressSize;

    private Path mPathBg;
    private Path mPathProgress;
    private Paint mPaintText;
    private int mPadding;
    private int mProgressPadding;
    /**
     * X coordinate where the filled stroke ends. For example, width 400 and progress 50 give 0.5 ×
     * 400 = 200.
     */
    private float mCurrentIndex;

    public CouponsReceiveProgressView(Context context) {
        super(context);
    }

    public CouponsReceiveProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CouponsReceiveProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Uses the raw spec sizes as the drawing area rather than the measured dimensions.
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);

        // Every measure pass with a positive width rebuilds all paints and paths.
        if (mWidth > 0)
            init();
    }

    private void init() {
        mBgSize = AutoSizeUtils.dp2px(getContext(), 30);
        mProgressSize = AutoSizeUtils.dp2px(getContext(), 24);

        mMiddleHeight = mHeight / 2;
        // Lowers the text baseline by half of 12dp below the bar's centre line, so the 16dp label
        // sits roughly centred on the bar.
        mTextHeight = mMiddleHeight + AutoSizeUtils.dp2px(getContext(), 12) / 2f;

        mPadding = AutoSizeUtils.dp2px(getContext(), 20);
        // Both strokes use round caps, which extend half the stroke width past the path ends. The
        // 30dp track then starts at 20 − 15 = 5dp, and the 24dp fill at 22 − 12 = 10dp, inside the
        // track.
        mProgressPadding = AutoSizeUtils.dp2px(getContext(), 18 + 4);

        mPaintText = new Paint();
        mPaintText.setColor(Color.WHITE);
        mPaintText.setTextSize(AutoSizeUtils.dp2px(getContext(), 16));
        mPaintText.setTypeface(Typeface.DEFAULT_BOLD);

        mPaintBg = new Paint();
        getInitPaint(mPaintBg, Color.parseColor("#eae5e8"), mBgSize);

        LinearGradient mLinearGradientProgress = new LinearGradient(0, 0, mWidth, 0, new int[]{
                Color.parseColor("#3960e2"), Color.parseColor("#0bbafb")}, null, Shader.TileMode.REPEAT);
        mPaintProgress = new Paint();
        getInitPaint(mPaintProgress, Color.parseColor("#3960e2"), mProgressSize);

        mPathBg = new Path();
        mPathBg.moveTo(mPadding, mMiddleHeight);
        mPathBg.lineTo(mWidth - mPadding, mMiddleHeight);

        mPathProgress = new Path();
        mPathProgress.moveTo(mProgressPadding, mMiddleHeight);
        // Recomputed from the stored percentage. A setProgress made before the first measure, when
        // mWidth was 0, would otherwise leave the end at 0.
        mCurrentIndex = (mProgress / 100f) * mWidth;

        invalidate();
    }

    public void setProgress(int progress) {
        mCurrentIndex = (progress / 100f) * mWidth;

        // The path only exists after init; before that, only the fields are updated and onDraw
        // draws nothing.
        if (mPathProgress != null) {
            mPathProgress.reset();
            mPathProgress.moveTo(mProgressPadding, mMiddleHeight);
        }

        mProgress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (mPathProgress != null) {
            canvas.drawPath(mPathBg, mPaintBg);

            // The clamped value is written back to the field. On width 400, progress 3 gives 12,
            // which is raised to the fill inset. Progress 100 gives 400, which is lowered to 400 −
            // mPadding so the fill ends where the track ends.
            if (mCurrentIndex < mProgressPadding) {
                mCurrentIndex = mProgressPadding;
            }

            if (mCurrentIndex > mWidth - mPadding) {
                mCurrentIndex = mWidth - mPadding;
            }

            // At 0 progress only the track and label are drawn.
            if (mProgress > 0) {
                mPathProgress.reset();
                mPathProgress.moveTo(mProgressPadding, mMiddleHeight);
                mPathProgress.lineTo(mCurrentIndex, mMiddleHeight);
                canvas.drawPath(mPathProgress, mPaintProgress);
            }

            String textProgress = String.format(ResourceUtils.hcString(R.string.coupons_center_progress), mProgress);
            // The percent sign is appended after formatting, so it is never read as a format
            // specifier.
            textProgress += "%";

            // Half the measured text width is subtracted from the view's centre to centre the
            // label horizontally.
            canvas.drawText(textProgress, (mWidth / 2) - mPaintText.measureText(textProgress) / 2, mTextHeight, mPaintText);
        }
    }

    /**
     * Configures the given paint in place as an anti-aliased, round-capped stroke of the given
     * width and color. It returns that same instance, which callers ignore.
     */
    private Paint getInitPaint(Paint paint, int color, int size) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStrokeWidth(size);
        paint.setFilterBitmap(true);
        paint.setColor(color);
        return paint;
    }
}
