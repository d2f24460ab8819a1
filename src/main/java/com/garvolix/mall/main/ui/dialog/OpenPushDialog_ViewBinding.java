/*
 * ButterKnife binding class that fills OpenPushDialog's annotated view fields from its layout and
 * wires the close icon and push button to onViewClicked. The constructor does every lookup at once
 * and throws if a required view is missing. unbind reverses this by nulling the fields and click
 * listeners, and it can succeed only once.
 */
package com.garvolix.mall.main.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvolix.mall.R;

public class OpenPushDialog_ViewBinding implements Unbinder {
  private OpenPushDialog target;

  private View view2131231835;

  private View view2131231026;

  public OpenPushDialog_ViewBinding(OpenPushDialog target) {
    // Uses the dialog window's decor view as the root for the lookups, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  public OpenPushDialog_ViewBinding(final OpenPushDialog target, View source) {
    this.target = target;

    View view;
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.push_iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.push_tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.push_tv_tips, "field 'mTvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.push_btn, "field 'mBtn' and method 'onViewClicked'");
    target.mBtn = Utils.castView(view, R.id.push_btn, "field 'mBtn'", TextView.class);
    view2131231835 = view;
    // The debouncing listener filters out rapid repeat clicks, so one burst of taps does not reach
    // onViewClicked several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_iv_close, "method 'onViewClicked'");
    view2131231026 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OpenPushDialog target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mTvTitle = null;
    target.mTvTips = null;
    target.mBtn = null;

    view2131231835.setOnClickListener(null);
    view2131231835 = null;
    view2131231026.setOnClickListener(null);
    view2131231026 = null;
  }
}
