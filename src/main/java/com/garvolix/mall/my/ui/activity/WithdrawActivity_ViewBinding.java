/*
 * Generated ButterKnife binder for WithdrawActivity. The constructor finds seven required views by
 * id and stores each in its activity field. It also attaches debounced click listeners to the back
 * and confirm buttons, and both forward to onViewClicked. unbind clears those fields and
 * listeners, and it may be called only once.
 */
package com.garvolix.mall.my.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvolix.mall.R;

public class WithdrawActivity_ViewBinding implements Unbinder {
  private WithdrawActivity target;

  /**
   * The back and confirm buttons have no activity field, so these references are the only way
   * unbind can reach them to remove their listeners.
   */
  private View btnBackView;

  private View withdrawBtnConfirmView;

  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    // Searches the whole decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    View view;
    target.withdrawTvAccount = Utils.findRequiredViewAsType(source, R.id.withdraw_tv_account, "field 'withdrawTvAccount'", TextView.class);
    target.withdrawRvAmount = Utils.findRequiredViewAsType(source, R.id.withdraw_rv_amount, "field 'withdrawRvAmount'", RecyclerView.class);
    target.withdrawRvAccount = Utils.findRequiredViewAsType(source, R.id.withdraw_rv_account, "field 'withdrawRvAccount'", RecyclerView.class);
    target.withdrawHRules = Utils.findRequiredViewAsType(source, R.id.withdraw_h_rules, "field 'withdrawHRules'", TextView.class);
    target.withdrawLayoutSuccess = Utils.findRequiredViewAsType(source, R.id.withdraw_layout_success, "field 'withdrawLayoutSuccess'", RelativeLayout.class);
    target.includeStateLayout = Utils.findRequiredViewAsType(source, R.id.include_state_layout, "field 'includeStateLayout'", RelativeLayout.class);
    target.withdrawLayoutMain = Utils.findRequiredViewAsType(source, R.id.withdraw_layout_main, "field 'withdrawLayoutMain'", RelativeLayout.class);
    // This is a method-only binding, so the error description mentions just onViewClicked and
    // nothing is cast.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.withdraw_btn_confirm, "method 'onViewClicked'");
    withdrawBtnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawActivity target = this.target;
    // Nulling the target first makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.withdrawTvAccount = null;
    target.withdrawRvAmount = null;
    target.withdrawRvAccount = null;
    target.withdrawHRules = null;
    target.withdrawLayoutSuccess = null;
    target.includeStateLayout = null;
    target.withdrawLayoutMain = null;

    // Detaching the listeners drops their references to the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    withdrawBtnConfirmView.setOnClickListener(null);
    withdrawBtnConfirmView = null;
  }
}
