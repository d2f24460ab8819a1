/*
 * ButterKnife-style binder for the withdraw-amount row holder. It fills the label TextView and the
 * tip ImageView from the row view, and unbind sets them back to null.
 */
package com.garvolix.mall.my.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvolix.mall.R;

public class WithdrawAmountAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WithdrawAmountAdapter.ViewHolder target;

  @UiThread
  public WithdrawAmountAdapter$ViewHolder_ViewBinding(WithdrawAmountAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Both lookups throw if the id is missing or the view has the wrong type, so a layout change
    // surfaces here at once.
    target.mTvLabel = Utils.findRequiredViewAsType(source, R.id.withdraw_item_label, "field 'mTvLabel'", TextView.class);
    target.mIvLabel = Utils.findRequiredViewAsType(source, R.id.withdraw_item_label_tip, "field 'mIvLabel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawAmountAdapter.ViewHolder target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvLabel = null;
    target.mIvLabel = null;
  }
}
