/*
 * Looks up each view of a price row by its id and stores it in the matching ViewHolder field, then
 * clears those fields again on unbind. The constructor fills all five fields from the given source
 * view. unbind nulls them and drops the held target, so a second unbind throws instead of running
 * twice.
 */
package com.garvolix.mall.recharge.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvolix.mall.R;

public class RechargeVipPriceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RechargeVipPriceAdapter.ViewHolder target;

  /**
   * findRequiredViewAsType fails, naming the quoted field, when an id is missing from the source
   * view or its view is of another type.
   */
  public RechargeVipPriceAdapter$ViewHolder_ViewBinding(RechargeVipPriceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.item_tv_recharge_time, "field 'mTvTime'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.item_tv_recharge_price, "field 'mTvPrice'", TextView.class);
    target.mTvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.item_tv_recharge_original_price, "field 'mTvOriginalPrice'", TextView.class);
    target.mPriceLayout = Utils.findRequiredViewAsType(source, R.id.item_recharge_price_layout, "field 'mPriceLayout'", LinearLayout.class);
    target.mIvTip = Utils.findRequiredViewAsType(source, R.id.item_iv_recharge_tip, "field 'mIvTip'", ImageView.class);
  }

  @Override
  public void unbind() {
    RechargeVipPriceAdapter.ViewHolder target = this.target;
    // The held target also marks whether binding is active: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTime = null;
    target.mTvPrice = null;
    target.mTvOriginalPrice = null;
    target.mPriceLayout = null;
    target.mIvTip = null;
  }
}
