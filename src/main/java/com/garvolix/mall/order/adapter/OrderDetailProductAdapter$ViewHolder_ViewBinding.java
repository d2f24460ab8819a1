/*
 * Binds the seven views of an order-detail product row to the fields of
 * OrderDetailProductAdapter.ViewHolder and clears them again. The constructor looks up each view
 * by resource id inside the row's root view and stores it in the holder, while unbind sets every
 * field back to null and drops the held target, so calling unbind a second time throws.
 */
package com.garvolix.mall.order.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvolix.mall.R;

public class OrderDetailProductAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; null once unbind has run, which is how a repeated
   * unbind is detected.
   */
  private OrderDetailProductAdapter.ViewHolder target;

  @UiThread
  public OrderDetailProductAdapter$ViewHolder_ViewBinding(OrderDetailProductAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent from source or the view is not of the given
    // class; the quoted field name goes into that error message.
    target.itemOrderIvProduct = Utils.findRequiredViewAsType(source, R.id.item_order_iv_product, "field 'itemOrderIvProduct'", ImageView.class);
    target.itemOrderTvTitle = Utils.findRequiredViewAsType(source, R.id.item_order_tv_title, "field 'itemOrderTvTitle'", TextView.class);
    target.itemOrderTvSku = Utils.findRequiredViewAsType(source, R.id.item_order_tv_sku, "field 'itemOrderTvSku'", TextView.class);
    target.itemOrderTvPrice = Utils.findRequiredViewAsType(source, R.id.item_order_tv_price, "field 'itemOrderTvPrice'", TextView.class);
    target.itemOrderTvAmount = Utils.findRequiredViewAsType(source, R.id.item_order_tv_amount, "field 'itemOrderTvAmount'", TextView.class);
    target.mTvRechargeNum = Utils.findRequiredViewAsType(source, R.id.item_order_tv_recharge_num, "field 'mTvRechargeNum'", TextView.class);
    target.mTvRechargeMoney = Utils.findRequiredViewAsType(source, R.id.item_order_tv_recharge_money, "field 'mTvRechargeMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailProductAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields are nulled, so the held holder is released even
    // though each field is reset below.
    this.target = null;

    target.itemOrderIvProduct = null;
    target.itemOrderTvTitle = null;
    target.itemOrderTvSku = null;
    target.itemOrderTvPrice = null;
    target.itemOrderTvAmount = null;
    target.mTvRechargeNum = null;
    target.mTvRechargeMoney = null;
  }
}
