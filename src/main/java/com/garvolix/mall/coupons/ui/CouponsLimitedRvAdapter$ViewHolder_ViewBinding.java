/*
 * Connects each CouponsLimitedRvAdapter.ViewHolder field to the matching view in a limited-coupon
 * row, and clears the fields again in unbind. Six views are looked up by id with a type check on
 * each. The constructor fills the holder before the adapter reads any field.
 */
package com.garvolix.mall.coupons.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvolix.mall.R;

public class CouponsLimitedRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CouponsLimitedRvAdapter.ViewHolder target;

  public CouponsLimitedRvAdapter$ViewHolder_ViewBinding(CouponsLimitedRvAdapter.ViewHolder target,
      View source) {
    // The target is kept so unbind can clear the same fields and detect a repeated call.
    this.target = target;

    target.mIvBadge = Utils.findRequiredViewAsType(source, R.id.item_coupons_limited_iv_badge, "field 'mIvBadge'", ImageView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.item_coupons_limited_tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvCondition = Utils.findRequiredViewAsType(source, R.id.item_coupons_limited_tv_condition, "field 'mTvCondition'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.item_coupons_limited_tv_desc, "field 'mTvDesc'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.item_coupons_limited_tv_status, "field 'mTvStatus'", TextView.class);
    // The type check throws if the view under this id is not a RelativeLayout.
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.item_coupons_limited_layout, "field 'mLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CouponsLimitedRvAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBadge = null;
    target.mTvMoney = null;
    target.mTvCondition = null;
    target.mTvDesc = null;
    target.mTvStatus = null;
    target.mLayout = null;
  }
}
