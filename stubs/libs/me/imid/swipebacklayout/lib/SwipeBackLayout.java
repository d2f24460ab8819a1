// SwipeBackLayout replacement: wraps an activity's content; dragging it from the left edge past a third finishes the activity.
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.customview.widget.ViewDragHelper;

public class SwipeBackLayout extends FrameLayout {
    private final ViewDragHelper mDragHelper;
    private boolean mEnable = true;
    private Activity mActivity;
    private View mContent;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(@NonNull View child, int pointerId) {
                return child == mContent && mDragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT, pointerId);
            }

            @Override
            public int getViewHorizontalDragRange(@NonNull View child) {
                return getWidth();
            }

            @Override
            public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
                return Math.max(0, Math.min(left, getWidth()));
            }

            @Override
            public void onViewReleased(@NonNull View child, float xvel, float yvel) {
                // The threshold is a third of the width, so 360 px on a 1080 px screen, where the
                // library defaults to 0.3 of it. A rightward fling faster than ten times the
                // minimum velocity also carries the content out.
                int left = child.getLeft() > getWidth() / 3 || xvel > mDragHelper.getMinVelocity() * 10 ? getWidth() : 0;
                if (mDragHelper.settleCapturedViewAt(left, 0)) postOnAnimation(SwipeBackLayout.this::settle);
            }

            @Override
            public void onViewPositionChanged(@NonNull View child, int left, int top, int dx, int dy) {
                if (left >= getWidth() && mActivity != null && !mActivity.isFinishing()) {
                    mActivity.finish();
                }
            }
        });
        mDragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    public void setEnableGesture(boolean enable) {
        mEnable = enable;
    }

    /** Moves the decor view's child into this layout, and this layout into the decor view. */
    public void attachToActivity(Activity activity) {
        mActivity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        mContent = decor.getChildAt(0);
        decor.removeView(mContent);
        addView(mContent);
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mEnable && mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mEnable) {
            return super.onTouchEvent(event);
        }
        mDragHelper.processTouchEvent(event);
        return true;
    }

    private void settle() {
        if (mDragHelper.continueSettling(true)) postOnAnimation(this::settle);
    }
}
