// Barrage view replacement: items cross the view from right to left on its lines, moved in 16 ms steps, one launched per interval.
package com.orient.tea.barragephoto.ui;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.orient.tea.barragephoto.adapter.BarrageAdapter;
import com.orient.tea.barragephoto.model.DataSource;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Random;

public class BarrageView extends FrameLayout {
    /** Model 2: an item waits for a line whose last item has fully come in; other models pick a line at random. */
    public static final int MODEL_COLLISION_DETECTION = 2;

    private static final int FRAME_MS = 16;

    private Options mOptions = new Options();
    private BarrageAdapter mAdapter;
    private int mLines = 1;
    private View[] mLastViews = new View[1];
    private final LinkedList<DataSource> mPending = new LinkedList<>();
    private final Map<View, DataSource> mShown = new HashMap<>();
    private final Random mRandom = new Random();
    private boolean mRunning;
    private long mLastLaunch, mLastFrame;
    private final Runnable mFrame = this::frame;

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
        if (!mRunning && isAttachedToWindow() && (!mPending.isEmpty() || !mShown.isEmpty())) {
            mRunning = true;
            mLastFrame = SystemClock.uptimeMillis();
            postDelayed(mFrame, FRAME_MS);
        }
    }

    /** One step: moves the shown items left, drops those that have left, and launches the next item when due. */
    private void frame() {
        mRunning = false;
        long now = SystemClock.uptimeMillis();
        float step = mOptions.speed * (now - mLastFrame) / 1000f;
        mLastFrame = now;
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View view = getChildAt(i);
            view.setTranslationX(view.getTranslationX() - step);
            if (view.getTranslationX() + view.getMeasuredWidth() <= 0) {
                removeViewAt(i);
                DataSource data = mShown.remove(view);
                // repeat -1 shows the items again and again; other values show each once.
                if (mOptions.repeat < 0 && data != null) mPending.add(data);
            }
        }
        if (now - mLastLaunch >= mOptions.interval && !mPending.isEmpty() && getWidth() > 0 && mAdapter != null) {
            int line = freeLine();
            if (line >= 0) {
                launch(mPending.poll(), line);
                mLastLaunch = now;
            }
        }
        schedule();
    }

    @SuppressWarnings("unchecked")
    private void launch(DataSource data, int line) {
        View view = mAdapter.createView(this, data, mOptions.click);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.topMargin = getHeight() * line / mLines;
        view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        view.setTranslationX(getWidth());
        addView(view, lp);
        mShown.put(view, data);
        mLastViews[line] = view;
    }

    private int freeLine() {
        if (mOptions.model != MODEL_COLLISION_DETECTION) return mRandom.nextInt(mLines);
        for (int i = 0; i < mLines; i++) {
            View last = mLastViews[i];
            if (last == null || last.getTranslationX() + last.getMeasuredWidth() < getWidth()) return i;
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
        removeCallbacks(mFrame);
        mRunning = false;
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
