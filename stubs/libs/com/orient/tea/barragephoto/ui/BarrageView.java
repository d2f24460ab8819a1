// Barrage view replacement: items cross the view from right to left on its lines, one launched per interval.
package com.orient.tea.barragephoto.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.orient.tea.barragephoto.adapter.BarrageAdapter;
import com.orient.tea.barragephoto.model.DataSource;

import java.util.LinkedList;
import java.util.Random;

public class BarrageView extends FrameLayout {
    /** Model 2: an item waits for a line whose last item has fully come in; other models pick a line at random. */
    public static final int MODEL_COLLISION_DETECTION = 2;

    private Options mOptions = new Options();
    private BarrageAdapter mAdapter;
    private int mLines = 1;
    private View[] mLastViews = new View[1];
    private final LinkedList<DataSource> mPending = new LinkedList<>();
    private final Random mRandom = new Random();
    private boolean mTicking;
    private final Runnable mTick = this::launchNext;

    public BarrageView(Context context) {
        super(context);
    }

    public BarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOptions(Options options) {
        mOptions = options;
    }

    public void setAdapter(BarrageAdapter adapter) {
        mAdapter = adapter;
        adapter.setBarrageView(this);
    }

    public void setBarrageLine(int lines) {
        mLines = Math.max(1, lines);
        mLastViews = new View[mLines];
    }

    public void addData(DataSource data) {
        mPending.add(data);
        schedule();
    }

    private void schedule() {
        if (!mTicking && isAttachedToWindow() && !mPending.isEmpty()) {
            mTicking = true;
            postDelayed(mTick, mOptions.interval);
        }
    }

    @SuppressWarnings("unchecked")
    private void launchNext() {
        mTicking = false;
        int line = getWidth() > 0 && mAdapter != null ? freeLine() : -1;
        if (line >= 0) {
            DataSource data = mPending.poll();
            View view = mAdapter.createView(this, data, mOptions.click);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.topMargin = getHeight() * line / mLines;
            view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            view.setTranslationX(getWidth());
            addView(view, lp);
            mLastViews[line] = view;
            int distance = getWidth() + view.getMeasuredWidth();
            view.animate().translationX(-view.getMeasuredWidth()).setInterpolator(new LinearInterpolator())
                    .setDuration(distance * 1000L / Math.max(1, mOptions.speed)).withEndAction(() -> {
                        removeView(view);
                        // repeat -1 shows the items again and again; other values show each once.
                        if (mOptions.repeat < 0) mPending.add(data);
                        schedule();
                    });
        }
        schedule();
    }

    private int freeLine() {
        if (mOptions.model != MODEL_COLLISION_DETECTION) return mRandom.nextInt(mLines);
        for (int i = 0; i < mLines; i++) {
            View last = mLastViews[i];
            if (last == null || last.getParent() == null || last.getTranslationX() + last.getMeasuredWidth() < getWidth()) return i;
        }
        return -1;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(mTick);
        mTicking = false;
    }

    public static class Options {
        int interval = 500;
        int speed = 200;
        int model = MODEL_COLLISION_DETECTION;
        int repeat;
        boolean click = true;

        /** Kept for the caller; every line is used. */
        public Options setGravity(int gravity) {
            return this;
        }

        /** Time in ms between two launched items. */
        public Options setInterval(long interval) {
            this.interval = (int) interval;
            return this;
        }

        /** Speed in px per second; the wave is not used. */
        public Options setSpeed(int speed, int wave) {
            this.speed = speed;
            return this;
        }

        public Options setModel(int model) {
            this.model = model;
            return this;
        }

        public Options setRepeat(int repeat) {
            this.repeat = repeat;
            return this;
        }

        public Options setClick(boolean click) {
            this.click = click;
            return this;
        }
    }
}
