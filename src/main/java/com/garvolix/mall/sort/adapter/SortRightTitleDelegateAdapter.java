/*
 * Provides a title row for a vlayout section, built entirely in code as a bold TextView that shows
 * the string given to the constructor.
 */
package com.garvolix.mall.sort.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.garvolix.mall.main.ui.adapter.BaseDelegateAdapter;
import com.garvolix.mall.main.ui.viewholder.BaseViewHolder;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class SortRightTitleDelegateAdapter extends BaseDelegateAdapter<String> {

    private final String mStr;

    public SortRightTitleDelegateAdapter(LayoutHelper layoutHelper, String str) {
        // No layout id and no data list are passed, because onCreateViewHolder builds the row view
        // directly.
        super(layoutHelper, 0, null, 1);
        mStr = str;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        TextView textView = new TextView(viewGroup.getContext());
        textView.setTextColor(Color.parseColor("#2d3165"));
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        // The size is given in pixels from an 18dp conversion, so it follows AutoSize's density
        // rather than the system font scale.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.dp2px(viewGroup.getContext(), 18));
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setPadding(AutoSizeUtils.dp2px(viewGroup.getContext(), 30), AutoSizeUtils.dp2px(viewGroup.getContext(), 30), 0, AutoSizeUtils.dp2px(viewGroup.getContext(), 15));
        // The text is set when the holder is created, so every title row from this adapter shows
        // the same constructor string.
        textView.setText(mStr);
        return new BaseViewHolder(textView);
    }
}
