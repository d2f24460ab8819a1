/*
 * Looks up ProtocolDialog's close icon, title, content and two buttons by id and stores them in
 * the dialog's fields. It also keeps the three clickable views, so that unbind can later detach
 * their listeners. Binding happens once, in a constructor, and unbind reverses it and may be
 * called only once.
 */
package com.garvolix.mall.my.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvolix.mall.R;

/**
 * Binds ProtocolDialog's fields and sends clicks on the close icon and both buttons to
 * onViewClicked.
 */
public class ProtocolDialog_ViewBinding implements Unbinder {
  private ProtocolDialog target;

  private View viewDialogIvClose;

  private View viewDialogBtnLeft;

  private View viewDialogBtnRight;

  public ProtocolDialog_ViewBinding(ProtocolDialog target) {
    // Searches the dialog window's decor view, so it must run after the dialog's content view is
    // set; otherwise the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public ProtocolDialog_ViewBinding(final ProtocolDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, quoting this description. The view is kept as a
    // plain View so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.dialog_iv_close, "field 'dialogIvClose' and method 'onViewClicked'");
    target.dialogIvClose = Utils.castView(view, R.id.dialog_iv_close, "field 'dialogIvClose'", ImageView.class);
    viewDialogIvClose = view;
    // DebouncingOnClickListener ignores a click that follows too closely on a previous one, so a
    // double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Title and content take no clicks, so they are stored only in the dialog and need no listener
    // cleanup.
    target.dialogTvTitle = Utils.findRequiredViewAsType(source, R.id.dialog_tv_title, "field 'dialogTvTitle'", TextView.class);
    target.dialogTvContent = Utils.findRequiredViewAsType(source, R.id.dialog_tv_content, "field 'dialogTvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_btn_left, "field 'dialogBtnLeft' and method 'onViewClicked'");
    target.dialogBtnLeft = Utils.castView(view, R.id.dialog_btn_left, "field 'dialogBtnLeft'", TextView.class);
    viewDialogBtnLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_btn_right, "field 'dialogBtnRight' and method 'onViewClicked'");
    target.dialogBtnRight = Utils.castView(view, R.id.dialog_btn_right, "field 'dialogBtnRight'", TextView.class);
    viewDialogBtnRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProtocolDialog target = this.target;
    // A second unbind throws instead of passing silently, because target has already been set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the dialog's fields to null drops its references to the views, so any later use of
    // them sees null.
    target.dialogIvClose = null;
    target.dialogTvTitle = null;
    target.dialogTvContent = null;
    target.dialogBtnLeft = null;
    target.dialogBtnRight = null;

    // Detaching the listeners stops the anonymous listeners, which hold target, from keeping the
    // dialog reachable through the views.
    viewDialogIvClose.setOnClickListener(null);
    viewDialogIvClose = null;
    viewDialogBtnLeft.setOnClickListener(null);
    viewDialogBtnLeft = null;
    viewDialogBtnRight.setOnClickListener(null);
    viewDialogBtnRight = null;
  }
}
