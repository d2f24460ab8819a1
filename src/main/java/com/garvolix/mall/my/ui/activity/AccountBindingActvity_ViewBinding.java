/*
 * Binds an account-binding activity's views to its fields and sends clicks on the back button and
 * the binding button to the activity's single onViewClicked handler through debouncing listeners.
 * The constructor looks up each view by id under the source view and fails if any is missing or of
 * the wrong type. It keeps the two clickable views so unbind can detach their listeners. unbind
 * clears the activity's fields and those listeners, and may run only once.
 */
package com.garvolix.mall.my.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvolix.mall.R;

public class AccountBindingActvity_ViewBinding implements Unbinder {
  private AccountBindingActvity target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View btnBackView;
  private View bindingBtnView;

  public AccountBindingActvity_ViewBinding(AccountBindingActvity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AccountBindingActvity_ViewBinding(final AccountBindingActvity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is absent from source, and
    // castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Both buttons share this handler, which gets the clicked view so it can tell them apart.
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.bindingTvAccount = Utils.findRequiredViewAsType(source, R.id.binding_tv_account, "field 'bindingTvAccount'", TextView.class);
    target.bindingEtAccount = Utils.findRequiredViewAsType(source, R.id.binding_et_account, "field 'bindingEtAccount'", EditText.class);
    target.bindingTvName = Utils.findRequiredViewAsType(source, R.id.binding_tv_name, "field 'bindingTvName'", TextView.class);
    target.bindingEtName = Utils.findRequiredViewAsType(source, R.id.binding_et_name, "field 'bindingEtName'", EditText.class);
    target.bindingTvTips = Utils.findRequiredViewAsType(source, R.id.binding_tv_tips, "field 'bindingTvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.binding_btn, "field 'bindingBtn' and method 'onViewClicked'");
    target.bindingBtn = Utils.castView(view, R.id.binding_btn, "field 'bindingBtn'", TextView.class);
    bindingBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mLayoutMain = Utils.findRequiredViewAsType(source, R.id.binding_layout, "field 'mLayoutMain'", RelativeLayout.class);
    target.includeProgressLoading = Utils.findRequiredViewAsType(source, R.id.include_progress_loading, "field 'includeProgressLoading'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AccountBindingActvity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.bindingTvAccount = null;
    target.bindingEtAccount = null;
    target.bindingTvName = null;
    target.bindingEtName = null;
    target.bindingTvTips = null;
    target.bindingBtn = null;
    target.mLayoutMain = null;
    target.includeProgressLoading = null;

    // Removing the listeners drops the anonymous listeners' captured reference to the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    bindingBtnView.setOnClickListener(null);
    bindingBtnView = null;
  }
}
