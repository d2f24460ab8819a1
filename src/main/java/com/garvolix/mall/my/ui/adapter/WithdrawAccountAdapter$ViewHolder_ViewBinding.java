/*
 * ButterKnife-style binder for the withdraw-account row holder. It fills the holder's two TextView
 * fields from the row view, and unbind sets them back to null.
 */
package com.garvolix.mall.my.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvolix.mall.R;

public class WithdrawAccountAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WithdrawAccountAdapter.ViewHolder target;

  @UiThread
  public WithdrawAccountAdapter$ViewHolder_ViewBinding(WithdrawAccountAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks this id or the view is not a TextView, so
    // a layout mismatch fails at bind time.
    target.mTvAccountType = Utils.findRequiredViewAsType(source, R.id.withdraw_item_account_type, "field 'mTvAccountType'", TextView.class);
    target.mTvAccountNum = Utils.findRequiredViewAsType(source, R.id.withdraw_item_account_num, "field 'mTvAccountNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawAccountAdapter.ViewHolder target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAccountType = null;
    target.mTvAccountNum = null;
  }
}
