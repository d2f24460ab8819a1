/*
 * Binds the single type-title TextView of a row to the ViewHolder's mTvType field and clears it on
 * unbind. A second unbind throws because the target is already null.
 */
package com.garvolix.mall.recharge.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvolix.mall.R;

public class RechargeVipTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RechargeVipTypeAdapter.ViewHolder target;

  public RechargeVipTypeAdapter$ViewHolder_ViewBinding(RechargeVipTypeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvType = Utils.findRequiredViewAsType(source, R.id.item_tv_member_type, "field 'mTvType'", TextView.class);
  }

  @Override
  public void unbind() {
    RechargeVipTypeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvType = null;
  }
}
