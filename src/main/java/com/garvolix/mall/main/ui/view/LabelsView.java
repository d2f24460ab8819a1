/*
 * Flow layout of TextView labels built from a data list, each keeping its source object under
 * tag_key_data so callbacks can return it. onMeasure wraps labels into rows by width, hides any
 * beyond mMaxLines and records the line count. onLayout then places only visible children using
 * the same wrapping rule. A click first asks the intercept, then applies the SelectType rules,
 * then notifies the click listener. Style setters store a default for future labels and also
 * restyle the existing ones.
 */
package com.garvolix.mall.main.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvolix.mall.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式标签：每个标签是一个TextView，数据存放在 tag_key_data 中，可单选。
 */
public class LabelsView extends ViewGroup implements View.OnClickListener {

    /**
     * NONE ignores selection. SINGLE lets a second tap on the selected label clear it.
     * SINGLE_IRREVOCABLY keeps a selected label selected until another one is chosen.
     */
    public enum SelectType {NONE, SINGLE, SINGLE_IRREVOCABLY}

    private SelectType mSelectType = SelectType.NONE;
    private ColorStateList mTextColor = ColorStateList.valueOf(0xff2d3165);
    private float mTextSize;
    private Drawable mLabelBg;
    private int mPaddingLeft, mPaddingTop, mPaddingRight, mPaddingBottom;
    private int mLineMargin, mWordMargin;
    private int mMaxLines;
    private int mLineCount;

    private OnLabelClickListener mLabelClickListener;
    private OnLabelSelectChangeListener mSelectChangeListener;
    private OnSelectChangeIntercept mSelectChangeIntercept;

    public LabelsView(Context context) {
        this(context, null);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // With an UNSPECIFIED width, labels never wrap and everything goes on one line.
        boolean unlimited = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int lineWidth = 0, lineHeight = 0, contentWidth = 0, contentHeight = 0, lines = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Visibility is reset on every pass, so labels hidden under a smaller max line count
            // reappear when the limit grows.
            child.setVisibility(VISIBLE);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            if (lines == 0 || (!unlimited && lineWidth + mWordMargin + w > maxWidth)) {
                lines++;
                lineWidth = w;
                lineHeight = 0;
            } else {
                lineWidth += mWordMargin + w;
            }
            // 超出最大行数的标签不显示
            if (mMaxLines > 0 && lines > mMaxLines) {
                // Hidden labels still count toward lines, so later labels cannot fit back into
                // earlier lines.
                child.setVisibility(GONE);
                continue;
            }
            if (child.getMeasuredHeight() > lineHeight) {
                // Height grows by how much the current line got taller, plus mLineMargin once,
                // when a second or later line gets its first child. Two lines of 40 px labels with
                // a 10 px margin give 40, then 40 + 10, for 90 in total.
                contentHeight += child.getMeasuredHeight() - lineHeight + (lineHeight == 0 && lines > 1 ? mLineMargin : 0);
                lineHeight = child.getMeasuredHeight();
            }
            contentWidth = Math.max(contentWidth, lineWidth);
        }
        // Lines are counted even when cut off, so getLineCount can exceed mMaxLines.
        mLineCount = lines;
        setMeasuredDimension(resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Measured in the view's own coordinates; a label wraps when its right edge would pass
        // this limit.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        boolean first = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int w = child.getMeasuredWidth();
            // The first visible label never wraps, so a label wider than the row stays on the
            // current line and is clipped.
            if (!first && x + mWordMargin + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + mLineMargin;
                lineHeight = 0;
            } else if (!first) {
                x += mWordMargin;
            }
            child.layout(x, y, x + w, y + child.getMeasuredHeight());
            x += w;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
            first = false;
        }
    }

    public void setLabels(List<String> labels) {
        // Default provider for string lists, which shows each string with surrounding whitespace
        // trimmed.
        setLabels(labels, (label, position, data) -> data.trim());
    }

    public <T> void setLabels(List<T> labels, LabelTextProvider<T> provider) {
        // All labels are rebuilt, which also drops any current selection.
        removeAllViews();
        if (labels != null) {
            for (int i = 0; i < labels.size(); i++) {
                T data = labels.get(i);
                TextView label = new TextView(getContext());
                label.setGravity(Gravity.CENTER);
                label.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
                label.setTextColor(mTextColor);
                label.setPadding(mPaddingLeft, mPaddingTop, mPaddingRight, mPaddingBottom);
                // Each label gets its own copy of the background, so state changes such as
                // selection on one label do not repaint the others.
                label.setBackground(copy(mLabelBg));
                label.setTag(R.id.tag_key_data, data);
                label.setOnClickListener(this);
                addView(label);
                // The provider is called after the label has been added, so it may style the label
                // further.
                label.setText(provider.getLabelText(label, i, data));
            }
        }
    }

    @Override
    public void onClick(View v) {
        TextView label = (TextView) v;
        // The intercept sees the old state and the flipped state; returning true blocks only the
        // selection change, and the click listener below still fires.
        boolean intercepted = mSelectChangeIntercept != null && mSelectChangeIntercept.onIntercept(label,
                label.getTag(R.id.tag_key_data), label.isSelected(), !label.isSelected(), indexOfChild(label));
        if (mSelectType != SelectType.NONE && !intercepted) {
            if (label.isSelected()) {
                if (mSelectType == SelectType.SINGLE) {
                    setLabelSelect(label, false);
                }
            } else {
                // Clearing everything before selecting keeps at most one label selected.
                clearAllSelect();
                setLabelSelect(label, true);
            }
        }
        if (mLabelClickListener != null) {
            mLabelClickListener.onLabelClick(label, label.getTag(R.id.tag_key_data), indexOfChild(label));
        }
    }

    private void setLabelSelect(TextView label, boolean select) {
        // Unchanged states return early, so the select listener fires only on a real change.
        if (label.isSelected() == select) return;
        label.setSelected(select);
        if (mSelectChangeListener != null) {
            mSelectChangeListener.onLabelSelectChange(label, label.getTag(R.id.tag_key_data), select, indexOfChild(label));
        }
    }

    private void clearAllSelect() {
        for (int i = 0; i < getChildCount(); i++) {
            setLabelSelect((TextView) getChildAt(i), false);
        }
    }

    /**
     * 单选类型下只选中第一个位置。
     */
    public void setSelects(int... positions) {
        // Only the first position is used, an out-of-range position just clears the selection, and
        // the NONE type ignores the call.
        if (mSelectType == SelectType.NONE || positions.length == 0) return;
        clearAllSelect();
        if (positions[0] >= 0 && positions[0] < getChildCount()) {
            setLabelSelect((TextView) getChildAt(positions[0]), true);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> getSelectLabelDatas() {
        List<T> list = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View label = getChildAt(i);
            if (label.isSelected()) {
                // The cast is unchecked: the caller's T must match the type passed to setLabels.
                list.add((T) label.getTag(R.id.tag_key_data));
            }
        }
        return list;
    }

    public void setSelectType(SelectType selectType) {
        mSelectType = selectType;
        for (int i = 0; i < getChildCount(); i++) {
            // setSelected is called directly here, so switching type clears the selection without
            // firing the select listener.
            getChildAt(i).setSelected(false);
        }
    }

    public void setLabelTextColor(int color) {
        setLabelTextColor(ColorStateList.valueOf(color));
    }

    public void setLabelTextColor(ColorStateList color) {
        mTextColor = color;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(color);
        }
    }

    public void setLabelTextSize(float size) {
        mTextSize = size;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    public void setLabelBackgroundDrawable(Drawable drawable) {
        mLabelBg = drawable;
        for (int i = 0; i < getChildCount(); i++) {
            // Each label again receives its own copy of the new drawable.
            getChildAt(i).setBackground(copy(drawable));
        }
    }

    public void setLabelTextPadding(int left, int top, int right, int bottom) {
        mPaddingLeft = left;
        mPaddingTop = top;
        mPaddingRight = right;
        mPaddingBottom = bottom;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setPadding(left, top, right, bottom);
        }
    }

    public void setLineMargin(int margin) {
        mLineMargin = margin;
        // The margin only affects measuring and placement, so a relayout is enough and labels are
        // not rebuilt.
        requestLayout();
    }

    public void setWordMargin(int margin) {
        mWordMargin = margin;
        requestLayout();
    }

    /**
     * 0 表示不限行数。
     */
    public void setMaxLines(int maxLines) {
        mMaxLines = maxLines;
        requestLayout();
    }

    public int getLineCount() {
        return mLineCount;
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        mLabelClickListener = listener;
    }

    public void setOnLabelSelectChangeListener(OnLabelSelectChangeListener listener) {
        mSelectChangeListener = listener;
    }

    public void setOnSelectChangeIntercept(OnSelectChangeIntercept intercept) {
        mSelectChangeIntercept = intercept;
    }

    private Drawable copy(Drawable drawable) {
        // A drawable without constant state cannot be cloned and is shared as is by every label.
        if (drawable == null || drawable.getConstantState() == null) return drawable;
        // mutate detaches the new drawable's state so later changes stay on this label.
        return drawable.getConstantState().newDrawable().mutate();
    }

    public interface LabelTextProvider<T> {
        CharSequence getLabelText(TextView label, int position, T data);
    }

    public interface OnLabelClickListener {
        void onLabelClick(TextView label, Object data, int position);
    }

    public interface OnLabelSelectChangeListener {
        void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position);
    }

    public interface OnSelectChangeIntercept {
        boolean onIntercept(TextView label, Object data, boolean oldSelect, boolean newSelect, int position);
    }
}
