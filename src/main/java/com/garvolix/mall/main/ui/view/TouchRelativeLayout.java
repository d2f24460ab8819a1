/*
 * Reports vertical finger movement to a MoveListener as the difference between consecutive event Y
 * positions. The reporting happens both in onInterceptTouchEvent, which sees events bound for
 * children, and in onTouchEvent. The two paths share mEventY. dispatchTouchEvent clears it on
 * ACTION_DOWN, so each gesture starts without a baseline. A mEventY of 0 means "no baseline", so
 * an event exactly at y = 0 is also treated as having none. Events with negative Y are ignored.
 */
package com.garvolix.mall.main.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class TouchRelativeLayout extends RelativeLayout {
    private float mEventY;
    private MoveListener moveListener;

    public TouchRelativeLayout(Context context) {
        super(context);
    }

    public TouchRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //返回true 消费该事件
        if (event.getY() >= 0) {
            if (mEventY != 0) {
                if(moveListener != null){
                    // The delta is the current Y minus the previous Y, so it is positive when the
                    // finger moves down. For example, 120 followed by 150 gives onMove(30). An
                    // event seen by both intercept and touch handling yields a delta of 0.
                    moveListener.onMove(event.getY() - mEventY);
                }
            }
            // This is cleared when a new gesture starts, so the first event of a gesture only
            // records its position.
            mEventY = event.getY();
        }

        // Consuming every event means that, when no child takes the gesture, its later moves keep
        // arriving here.
        return true;
    }

    //子View收到的事件也在这里回调纵向移动距离
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Log.i("mytest","onInterceptTouchEvent , "+ev.getY());

        if (ev.getY() >= 0) {
            if (mEventY != 0) {
                if(moveListener != null){
                    moveListener.onMove(ev.getY() - mEventY);
                }
            }
            mEventY = ev.getY();
        }
        // Defers to RelativeLayout's decision, so this method only observes and does not itself
        // take the gesture away from children.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mEventY = 0;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setMoveListener(MoveListener moveListener) {
        this.moveListener = moveListener;
    }

    public interface MoveListener{
        void onMove(float moveY);
    }
}
