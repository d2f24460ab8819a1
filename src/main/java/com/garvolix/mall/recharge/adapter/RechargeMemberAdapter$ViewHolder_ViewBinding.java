/*
 * Connects a member row holder to its views: the constructor finds the member image, the title
 * text and the tip image in the row view and stores them on the holder. Unbind sets all three
 * fields and the target to null.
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

public class RechargeMemberAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RechargeMemberAdapter.ViewHolder target;

  @UiThread
  public RechargeMemberAdapter$ViewHolder_ViewBinding(RechargeMemberAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mIvMember = Utils.findRequiredViewAsType(source, R.id.item_iv_recharge, "field 'mIvMember'", ImageView.class);
    target.mTvMember = Utils.findRequiredViewAsType(source, R.id.item_tv_recharge, "field 'mTvMember'", TextView.class);
    target.mIvTip = Utils.findRequiredViewAsType(source, R.id.item_iv_recharge_tip, "field 'mIvTip'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeMemberAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, since the first call sets the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvMember = null;
    target.mTvMember = null;
    target.mIvTip = null;
  }
}
