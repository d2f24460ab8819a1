/*
 * Connects a contact row holder to its views: the constructor finds the phone and name text views
 * in the given row view and stores them on the holder, and unbind clears them so the holder stops
 * referencing the row.
 */
package com.garvolix.mall.recharge.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvolix.mall.R;

public class RechargeContactAdatper$ViewHolder_ViewBinding implements Unbinder {
  private RechargeContactAdatper.ViewHolder target;

  @UiThread
  public RechargeContactAdatper$ViewHolder_ViewBinding(RechargeContactAdatper.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.contact_tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.contact_tv_name, "field 'mTvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeContactAdatper.ViewHolder target = this.target;
    // A second call to unbind throws here, because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPhone = null;
    target.mTvName = null;
  }
}
