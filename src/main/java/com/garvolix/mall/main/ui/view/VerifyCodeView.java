/*
 * Shows a numeric code as a row of MAX bordered boxes, with one transparent, cursorless EditText
 * laid over them. Taps and typing go to the EditText, and the boxes mirror its characters.
 * setVerifyCode builds both, so it must run before setInputContent, and setMAX only takes effect
 * if called before it. On every text change each box gets one character, and the listener then
 * hears whether the code is full or not.
 */
package com.garvolix.mall.main.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 验证码输入框：一排方格显示数字，上面盖一个透明的输入框。
 */
public class VerifyCodeView extends RelativeLayout {
    /**
     * Box count and input length cap, read when setVerifyCode builds the views and again on every
     * text change.
     */
    private int MAX = 4;
    private EditText mEditText;
    private TextView[] mTextViews;
    private InputCompleteListener inputCompleteListener;

    public VerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMAX(int max) {
        MAX = max;
    }

    /**
     * 按 MAX 重新生成方格和输入框
     */
    public void setVerifyCode(Context context) {
        // Clears views left by an earlier call, so rebuilding does not stack a second row and
        // input.
        removeAllViews();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        mTextViews = new TextView[MAX];
        int size = AutoSizeUtils.dp2px(context, 50);
        for (int i = 0; i < MAX; i++) {
            TextView textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.dp2px(context, 24));
            textView.setTextColor(Color.parseColor("#2d3165"));
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(AutoSizeUtils.dp2px(context, 8));
            bg.setStroke(AutoSizeUtils.dp2px(context, 1), Color.parseColor("#a1a5b7"));
            textView.setBackground(bg);
            // Zero width with weight 1 splits the row evenly among the boxes; only boxes after the
            // first get a 15dp left gap.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, size, 1);
            if (i > 0) params.leftMargin = AutoSizeUtils.dp2px(context, 15);
            layout.addView(textView, params);
            mTextViews[i] = textView;
        }
        addView(layout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mEditText = new EditText(context);
        mEditText.setBackground(null);
        mEditText.setTextColor(Color.TRANSPARENT);
        mEditText.setCursorVisible(false);
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter keeps the text at most MAX characters, the same count of boxes the
        // watcher indexes.
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX)});
        // Added after the row so it sits on top, at box height, catching touches across the whole
        // row.
        addView(mEditText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < MAX; i++) {
                    // Box i shows character i or is emptied; with MAX 4 and text "12" the boxes
                    // read 1, 2, blank, blank.
                    mTextViews[i].setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
                }
                if (inputCompleteListener != null) {
                    // Any length short of MAX, including after a deletion, reports invalidContent,
                    // so the listener hears every edit.
                    if (s.length() == MAX) {
                        inputCompleteListener.inputComplete();
                    } else {
                        inputCompleteListener.invalidContent();
                    }
                }
            }
        });
    }

    public void setInputContent(String content) {
        mEditText.setText(content);
        mEditText.setSelection(mEditText.getText().length());
    }

    public String getEditContent() {
        return mEditText == null ? "" : mEditText.getText().toString();
    }

    @Override
    public boolean requestFocus(int direction, android.graphics.Rect previouslyFocusedRect) {
        // Once the inner EditText exists, focus goes to it so the keyboard types into it; before
        // setVerifyCode the normal focus search applies.
        return mEditText != null ? mEditText.requestFocus() : super.requestFocus(direction, previouslyFocusedRect);
    }

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    public interface InputCompleteListener {
        void inputComplete();

        void invalidContent();
    }
}
