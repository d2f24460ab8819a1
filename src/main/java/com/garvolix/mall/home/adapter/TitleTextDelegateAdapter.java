/*
 * Builds a single-row section heading in code instead of from a layout resource. The row is bold
 * text with a fixed colour, size and padding, plus a background colour when one is given. The text
 * and the colour are fixed at construction.
 */
package com.garvolix.mall.home.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.garvolix.mall.main.ui.adapter.BaseDelegateAdapter;
import com.garvolix.mall.main.ui.viewholder.BaseViewHolder;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class TitleTextDelegateAdapter extends BaseDelegateAdapter<String> {


	private final String mStr;

	/**
	 * 0 means no background is set, so a colour value of exactly 0 cannot be applied.
	 */
	private int mBackgroundColor = 0;

	public TitleTextDelegateAdapter(String str) {
		// The layout id is 0 because the view is built in onCreateViewHolder; the count is fixed
		// at 1.
		super(new LinearLayoutHelper(), 0, null, 1);
		this.mStr = str;
	}

	public TitleTextDelegateAdapter(String str, int backgroundColor) {
		super(new LinearLayoutHelper(), 0, null, 1);
		this.mStr = str;
		this.mBackgroundColor = backgroundColor;
	}

	@Override
	public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// A fresh TextView is created for each holder and already carries mStr, so no bind step
		// sets the text.
		TextView textView = new TextView(parent.getContext());
		textView.setTextColor(Color.parseColor("#2d3165"));
		textView.setTypeface(Typeface.DEFAULT_BOLD);
		// The single-argument setTextSize takes sp units, so 30 is 30 sp.
		textView.setTextSize(30);
		textView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		// Left, top and bottom padding are each 30 dp converted to pixels by AutoSizeUtils; right
		// padding is 0.
		textView.setPadding(AutoSizeUtils.dp2px(parent.getContext(), 30), AutoSizeUtils.dp2px(parent.getContext(), 30)
				, 0, AutoSizeUtils.dp2px(parent.getContext(), 30));
		textView.setText(mStr);
		if (mBackgroundColor != 0) {
			textView.setBackgroundColor(mBackgroundColor);
		}
		return new BaseViewHolder(textView);
	}
}
