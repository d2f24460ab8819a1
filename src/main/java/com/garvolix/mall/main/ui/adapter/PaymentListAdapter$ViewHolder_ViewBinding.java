/*
 * Binds the name, icon and check-mark views of PaymentListAdapter.ViewHolder to views found by id
 * under a root view, and nulls them on unbind. A second unbind throws IllegalStateException,
 * because the first one has already cleared target.
 */
package com.garvolix.mall.main.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvolix.mall.R;

public class PaymentListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PaymentListAdapter.ViewHolder target;

  public PaymentListAdapter$ViewHolder_ViewBinding(PaymentListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes the lookup fail, and the quoted field name
    // appears in the error message.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.item_payment_sel_tv_name, "field 'mTvName'", TextView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.item_payment_sel_iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mIvTip = Utils.findRequiredViewAsType(source, R.id.item_payment_sel_iv_tip, "field 'mIvTip'", ImageView.class);
  }

  @Override
  public void unbind() {
    PaymentListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mIvIcon = null;
    target.mIvTip = null;
  }
}
