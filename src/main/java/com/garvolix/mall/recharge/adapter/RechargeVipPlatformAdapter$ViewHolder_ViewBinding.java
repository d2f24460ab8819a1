/*
 * Connects a platform row holder to its views: the constructor finds the platform icon, selection
 * marker and title in the row view and stores them on the holder. Unbind sets these fields and the
 * target to null.
 */
package com.garvolix.mall.recharge.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvolix.mall.R;

public class RechargeVipPlatformAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RechargeVipPlatformAdapter.ViewHolder target;

  @UiThread
  public RechargeVipPlatformAdapter$ViewHolder_ViewBinding(
      RechargeVipPlatformAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mIvPlatform = Utils.findRequiredViewAsType(source, R.id.item_iv_recharge, "field 'mIvPlatform'", ImageView.class);
    // The adapter shows or hides this marker to show which platform is chosen.
    target.mIvPlatformSel = Utils.findRequiredViewAsType(source, R.id.item_iv_recharge_sel, "field 'mIvPlatformSel'", ImageView.class);
    target.mTvPlatform = Utils.findRequiredViewAsType(source, R.id.item_tv_recharge, "field 'mTvPlatform'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeVipPlatformAdapter.ViewHolder target = this.target;
    // A second unbind throws because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPlatform = null;
    target.mIvPlatformSel = null;
    target.mTvPlatform = null;
  }
}
