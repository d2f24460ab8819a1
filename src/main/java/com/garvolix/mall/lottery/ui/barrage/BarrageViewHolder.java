/*
 * Puts a BarrageData's text into the item view. The TextView is located once, in the constructor,
 * rather than on every bind.
 */
package com.garvolix.mall.lottery.ui.barrage;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.orient.tea.barragephoto.adapter.BarrageAdapter;

/**
 * 弹幕条目：把文字放进 item_barrage 里的文字控件
 */
public class BarrageViewHolder extends BarrageAdapter.BarrageViewHolder<BarrageData> {
    private final TextView mTvText;

    public BarrageViewHolder(View itemView) {
        super(itemView);
        mTvText = findTextView(itemView);
    }

    @Override
    protected void onBind(BarrageData data) {
        if (mTvText != null) {
            mTvText.setText(data.getText());
        }
    }

    /**
     * Searches depth-first and returns the view itself if it is a TextView, otherwise the first
     * TextView in child order. It returns null when none exists, and onBind then skips setting the
     * text. Subclasses of TextView, such as Button, also match.
     */
    private static TextView findTextView(View view) {
        if (view instanceof TextView) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView textView = findTextView(((ViewGroup) view).getChildAt(i));
                if (textView != null) return textView;
            }
        }
        return null;
    }
}
