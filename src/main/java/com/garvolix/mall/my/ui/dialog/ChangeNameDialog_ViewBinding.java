/*
 * ButterKnife-style binder for ChangeNameDialog. It assigns the dialog's five view fields from the
 * layout. For the close, clear and save views it also installs click listeners that all forward to
 * onViewClicked. It keeps references to those three views so that unbind can detach the listeners
 * and null every field.
 */
package com.garvolix.mall.my.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvolix.mall.R;

public class ChangeNameDialog_ViewBinding implements Unbinder {
  private ChangeNameDialog target;

  private View dialogIvCloseView;
  private View dialogIvChangeNameClearView;
  private View dialogBtnChangeNameView;

  @UiThread
  public ChangeNameDialog_ViewBinding(ChangeNameDialog target) {
    // Uses the dialog window's decor view as the search root, so the window must already have its
    // content set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeNameDialog_ViewBinding(final ChangeNameDialog target, View source) {
    this.target = target;

    View view;
    // Views that need a click listener are found first as plain Views and then cast. The View is
    // kept so that unbind can remove the listener later.
    view = Utils.findRequiredView(source, R.id.dialog_iv_close, "field 'dialogIvClose' and method 'onViewClicked'");
    target.dialogIvClose = Utils.castView(view, R.id.dialog_iv_close, "field 'dialogIvClose'", ImageView.class);
    dialogIvCloseView = view;
    // ButterKnife's debouncing listener ignores rapid repeat taps. The real handling is delegated
    // to the dialog's onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title and the EditText have no click handler, so a typed lookup is enough and no View
    // reference is kept.
    target.dialogTvChangeName = Utils.findRequiredViewAsType(source, R.id.dialog_tv_change_name, "field 'dialogTvChangeName'", TextView.class);
    target.dialogEtChangeName = Utils.findRequiredViewAsType(source, R.id.dialog_et_change_name, "field 'dialogEtChangeName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.dialog_iv_change_name_clear, "field 'dialogIvChangeNameClear' and method 'onViewClicked'");
    target.dialogIvChangeNameClear = Utils.castView(view, R.id.dialog_iv_change_name_clear, "field 'dialogIvChangeNameClear'", ImageView.class);
    dialogIvChangeNameClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_btn_change_name, "field 'dialogBtnChangeName' and method 'onViewClicked'");
    target.dialogBtnChangeName = Utils.castView(view, R.id.dialog_btn_change_name, "field 'dialogBtnChangeName'", TextView.class);
    dialogBtnChangeNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeNameDialog target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogIvClose = null;
    target.dialogTvChangeName = null;
    target.dialogEtChangeName = null;
    target.dialogIvChangeNameClear = null;
    target.dialogBtnChangeName = null;

    // The listeners are detached so that the views stop holding the anonymous callbacks that
    // reference the dialog.
    dialogIvCloseView.setOnClickListener(null);
    dialogIvCloseView = null;
    dialogIvChangeNameClearView.setOnClickListener(null);
    dialogIvChangeNameClearView = null;
    dialogBtnChangeNameView.setOnClickListener(null);
    dialogBtnChangeNameView = null;
  }
}
