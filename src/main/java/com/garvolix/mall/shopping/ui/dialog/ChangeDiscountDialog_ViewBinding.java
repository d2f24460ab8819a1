/*
 * Connects ChangeDiscountDialog's bound fields and click handler to views in a layout. The
 * one-argument constructor looks them up in the dialog window's decor view. Each required lookup
 * throws, quoting the field description, if the id is missing or the view has the wrong type. The
 * close and confirm views forward debounced clicks to onViewClicked and are kept in view7f080123
 * and view7f080125, so unbind can detach their listeners.
 */
package com.garvolix.mall.shopping.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvolix.mall.R;

public class ChangeDiscountDialog_ViewBinding implements Unbinder {
	private ChangeDiscountDialog target;

	private View view7f080123;
	private View view7f080125;

	public ChangeDiscountDialog_ViewBinding(ChangeDiscountDialog target) {
		this(target, target.getWindow().getDecorView());
	}

	public ChangeDiscountDialog_ViewBinding(final ChangeDiscountDialog target, View source) {
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.dialog_discount_iv_close, "field 'dialogDiscountIvClose' and method 'onViewClicked'");
		target.dialogDiscountIvClose = Utils.castView(view, R.id.dialog_discount_iv_close, "field 'dialogDiscountIvClose'", ImageView.class);
		view7f080123 = view;
		// DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
		// calls onViewClicked once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.dialogDiscountTvTitle = Utils.findRequiredViewAsType(source, R.id.dialog_discount_tv_title, "field 'dialogDiscountTvTitle'", TextView.class);
		target.dialogDiscountRv = Utils.findRequiredViewAsType(source, R.id.dialog_discount_rv, "field 'dialogDiscountRv'", RecyclerView.class);
		view = Utils.findRequiredView(source, R.id.dialog_discount_tv_confirm, "field 'dialogDiscountTvConfirm' and method 'onViewClicked'");
		target.dialogDiscountTvConfirm = Utils.castView(view, R.id.dialog_discount_tv_confirm, "field 'dialogDiscountTvConfirm'", TextView.class);
		view7f080125 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.includeStateLayout = Utils.findRequiredViewAsType(source, R.id.include_state_layout, "field 'includeStateLayout'", RelativeLayout.class);
		target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.include_progress_loading, "field 'mLoadingLayout'", RelativeLayout.class);
	}

	@Override
	public void unbind() {
		ChangeDiscountDialog target = this.target;
		// unbind may run only once; clearing target first makes a second call throw
		// IllegalStateException.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.dialogDiscountIvClose = null;
		target.dialogDiscountTvTitle = null;
		target.dialogDiscountRv = null;
		target.dialogDiscountTvConfirm = null;
		target.includeStateLayout = null;
		target.mLoadingLayout = null;

		// Listeners are removed before the stored views are dropped, so the views no longer reach
		// the dialog through their click handlers.
		view7f080123.setOnClickListener(null);
		view7f080123 = null;
		view7f080125.setOnClickListener(null);
		view7f080125 = null;
	}
}
