/*
 * Connects a phone bill row holder to its views: the constructor finds the sale price text,
 * original price text, row layout and tip image in the row view and stores them on the holder.
 * Unbind sets each field and the target to null.
 */
package com.garvolix.mall.recharge.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvolix.mall.R;

public class RechargePhoneBillAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RechargePhoneBillAdapter.ViewHolder target;

  @UiThread
  public RechargePhoneBillAdapter$ViewHolder_ViewBinding(RechargePhoneBillAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.item_tv_recharge_price, "field 'mTvPrice'", TextView.class);
    target.mTvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.item_tv_recharge_original_price, "field 'mTvOriginalPrice'", TextView.class);
    // The adapter sets this layout's selected state to mark the chosen amount.
    target.mItemLayout = Utils.findRequiredViewAsType(source, R.id.item_recharge_phone_layout, "field 'mItemLayout'", LinearLayout.class);
    target.mIvTip = Utils.findRequiredViewAsType(source, R.id.item_iv_recharge_tip, "field 'mIvTip'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargePhoneBillAdapter.ViewHolder target = this.target;
    // Unbinding twice throws IllegalStateException because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPrice = null;
    target.mTvOriginalPrice = null;
    target.mItemLayout = null;
    target.mIvTip = null;
  }
}
