/*
 * Vertical letter index that splits its height evenly among the letters and draws each one
 * centered in its slot. A touch's y position maps to a letter index. The listener fires on each
 * new index and on every press, but not on repeated moves within the same letter. reset swaps the
 * letter list and clears the choice; setType(1) turns on highlighting of the chosen letter.
 */
package com.garvolix.mall.main.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 字母索引条：竖排显示字母，按下或滑动时回调当前字母。
 */
public class SideBar extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> mLetters = new ArrayList<>();
    private int mType;
    private int mChoose = -1;
    private OnLetterChangedListener mListener;

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(AutoSizeUtils.dp2px(context, 14));
    }

    /**
     * 1：选中字母高亮
     */
    public void setType(int type) {
        mType = type;
    }

    public void reset(List<String> letters) {
        // A null list is replaced with an empty one, which makes drawing and touch handling do
        // nothing.
        mLetters = letters == null ? new ArrayList<>() : letters;
        mChoose = -1;
        invalidate();
    }

    public void setOnLetterChangedListener(OnLetterChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mLetters.isEmpty()) return;
        float itemHeight = (float) getHeight() / mLetters.size();
        for (int i = 0; i < mLetters.size(); i++) {
            mPaint.setColor(mType == 1 && i == mChoose ? Color.parseColor("#3960e2") : Color.parseColor("#a1a5b7"));
            // The baseline centers each glyph vertically inside its slot, because ascent is
            // negative and descent is positive.
            float y = itemHeight * i + itemHeight / 2 - (mPaint.descent() + mPaint.ascent()) / 2;
            canvas.drawText(mLetters.get(i), getWidth() / 2f, y, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mLetters.isEmpty()) return false;
        // The index is the fraction of the height times the letter count. With a height of 520, 26
        // letters and y = 105, 5.25 truncates to index 5.
        int index = (int) (event.getY() / getHeight() * mLetters.size());
        if (event.getAction() != MotionEvent.ACTION_UP && event.getAction() != MotionEvent.ACTION_CANCEL
                && index >= 0 && index < mLetters.size()
                && (index != mChoose || event.getAction() == MotionEvent.ACTION_DOWN)) {
            mChoose = index;
            if (mListener != null) {
                mListener.onChanged(this, mLetters.get(index));
            }
            invalidate();
        }
        // Returning true even for ignored events keeps this view receiving the rest of the gesture
        // after the press.
        return true;
    }

    public interface OnLetterChangedListener {
        void onChanged(View view, String letter);
    }
}
