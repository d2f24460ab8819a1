/*
 * Looks up each of the row's thirteen views by id in the inflated item layout and stores it in the
 * matching field of an order-list view holder, then clears those fields again on request. The
 * constructor does every lookup at once. unbind may run only once after that, because a second
 * call finds the stored holder already null and throws.
 */
package com.garvolix.mall.order.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvolix.mall.R;

public class MyOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private MyOrderAdapter.ViewHolder target;

  public MyOrderAdapter$ViewHolder_ViewBinding(MyOrderAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class, so a layout missing any of these ids fails as soon as the holder is built
    // rather than on first use of the field.
    target.itemProducts = Utils.findRequiredViewAsType(source, R.id.item_products, "field 'itemProducts'", LinearLayout.class);
    target.orderTvTotalPrize = Utils.findRequiredViewAsType(source, R.id.order_tv_total_prize, "field 'orderTvTotalPrize'", TextView.class);
    target.orderBtnCancel = Utils.findRequiredViewAsType(source, R.id.order_btn_cancel, "field 'orderBtnCancel'", TextView.class);
    target.orderBtnCancelRefund = Utils.findRequiredViewAsType(source, R.id.order_btn_cancel_refund, "field 'orderBtnCancelRefund'", TextView.class);
    target.orderBtnDelete = Utils.findRequiredViewAsType(source, R.id.order_btn_delete, "field 'orderBtnDelete'", TextView.class);
    target.orderBtnCheck = Utils.findRequiredViewAsType(source, R.id.order_btn_check, "field 'orderBtnCheck'", TextView.class);
    target.orderBtnComment = Utils.findRequiredViewAsType(source, R.id.order_btn_comment, "field 'orderBtnComment'", TextView.class);
    target.orderBtnBuyAgain = Utils.findRequiredViewAsType(source, R.id.order_btn_buy_again, "field 'orderBtnBuyAgain'", TextView.class);
    target.orderBtnPay = Utils.findRequiredViewAsType(source, R.id.order_btn_pay, "field 'orderBtnPay'", TextView.class);
    target.orderBtnReceipt = Utils.findRequiredViewAsType(source, R.id.order_btn_receipt, "field 'orderBtnReceipt'", TextView.class);
    target.mBtnCheckKey = Utils.findRequiredViewAsType(source, R.id.order_btn_check_key, "field 'mBtnCheckKey'", TextView.class);
    target.orderBtnMore = Utils.findRequiredViewAsType(source, R.id.order_btn_more, "field 'orderBtnMore'", ImageView.class);
    target.itemOrderMain = Utils.findRequiredViewAsType(source, R.id.item_order_main, "field 'itemOrderMain'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared first while the holder's views are still
    // reachable for nulling.
    MyOrderAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above rejects any later call.
    this.target = null;

    target.itemProducts = null;
    target.orderTvTotalPrize = null;
    target.orderBtnCancel = null;
    target.orderBtnCancelRefund = null;
    target.orderBtnDelete = null;
    target.orderBtnCheck = null;
    target.orderBtnComment = null;
    target.orderBtnBuyAgain = null;
    target.orderBtnPay = null;
    target.orderBtnReceipt = null;
    target.mBtnCheckKey = null;
    target.orderBtnMore = null;
    target.itemOrderMain = null;
  }
}
