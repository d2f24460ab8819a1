/*
 * Binds ConfirmDialog's views and click handlers for ButterKnife. It sets the title, content and
 * button fields on the dialog and routes clicks on the two buttons and the close icon to
 * onViewClicked through debouncing listeners. unbind clears all of this and may be called only
 * once.
 */
package com.garvolix.mall.main.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvolix.mall.R;

public class ConfirmDialog_ViewBinding implements Unbinder {
  private ConfirmDialog target;

  /**
   * Holds the close icon, while view2 holds the left button and view3 the right button, so unbind
   * can remove their listeners.
   */
  private View view;

  private View view2;

  private View view3;

  public ConfirmDialog_ViewBinding(ConfirmDialog target) {
    // Uses the dialog window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmDialog_ViewBinding(final ConfirmDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or has the wrong view type,
    // and the message names the field.
    target.dialogTvTitle = Utils.findRequiredViewAsType(source, R.id.dialog_tv_title, "field 'dialogTvTitle'", TextView.class);
    target.dialogTvContent = Utils.findRequiredViewAsType(source, R.id.dialog_tv_content, "field 'dialogTvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_btn_left, "field 'dialogBtnLeft' and method 'onViewClicked'");
    target.dialogBtnLeft = Utils.castView(view, R.id.dialog_btn_left, "field 'dialogBtnLeft'", TextView.class);
    view2 = view;
    // The debouncing listener ignores a quick second click, so onViewClicked is not called twice
    // for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_btn_right, "field 'dialogBtnRight' and method 'onViewClicked'");
    target.dialogBtnRight = Utils.castView(view, R.id.dialog_btn_right, "field 'dialogBtnRight'", TextView.class);
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_iv_close, "method 'onViewClicked'");
    this.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ConfirmDialog target = this.target;
    // A second unbind throws, because target is null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogTvTitle = null;
    target.dialogTvContent = null;
    target.dialogBtnLeft = null;
    target.dialogBtnRight = null;

    // Removing the listeners drops their references to the dialog.
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view.setOnClickListener(null);
    view = null;
  }
}
