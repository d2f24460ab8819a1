/*
 * Connects an OrderConfirmActivity to its layout by assigning nineteen typed views to its fields
 * and sending clicks on five more views to its onViewClicked method, then undoes all of that in
 * unbind. The constructor looks up each view by id under one root view, so the layout must already
 * be in place when it runs. The five clickable views are kept in fields of this object so that
 * unbind can detach their listeners. The target field is the shared state between the two phases:
 * it is set once here and nulled by unbind, which may succeed only once.
 */
package com.garvolix.mall.order.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvolix.mall.R;

public class OrderConfirmActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is set to null by unbind, and that null is what makes a second
   * unbind call fail.
   */
  private OrderConfirmActivity target;

  /**
   * This and the next four fields hold the clickable views only so unbind can remove their
   * listeners; they are not exposed to the activity.
   */
  private View viewBack;

  private View viewAddressLayout;

  private View viewCouponLayout;

  private View viewInvoiceLayout;

  private View viewPayButton;

  /**
   * Searches the activity's whole window by using its decor view as the root, so any id in the
   * content view can be found.
   */
  public OrderConfirmActivity_ViewBinding(OrderConfirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderConfirmActivity_ViewBinding(final OrderConfirmActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the root or the found view is not of
    // the given class; the quoted string names the field in that error.
    target.mAddressTvDefaultTips = Utils.findRequiredViewAsType(source, R.id.order_detail_address_tv_default_tips, "field 'mAddressTvDefaultTips'", TextView.class);
    target.mAddressTvUser = Utils.findRequiredViewAsType(source, R.id.order_detail_address_tv_user, "field 'mAddressTvUser'", TextView.class);
    target.mAddressTvPhone = Utils.findRequiredViewAsType(source, R.id.order_detail_address_tv_phone, "field 'mAddressTvPhone'", TextView.class);
    target.mAddressTvAddress1 = Utils.findRequiredViewAsType(source, R.id.order_detail_address_tv_address_1, "field 'mAddressTvAddress1'", TextView.class);
    target.mAddressTvAddress2 = Utils.findRequiredViewAsType(source, R.id.order_detail_address_tv_address_2, "field 'mAddressTvAddress2'", TextView.class);
    target.mHaveAddressLayout = Utils.findRequiredViewAsType(source, R.id.order_detail_have_address_layout, "field 'mHaveAddressLayout'", RelativeLayout.class);
    target.addressEmptyLayout = Utils.findRequiredViewAsType(source, R.id.address_empty_layout, "field 'addressEmptyLayout'", RelativeLayout.class);
    target.mRvPayment = Utils.findRequiredViewAsType(source, R.id.order_confirm_rv_payment, "field 'mRvPayment'", RecyclerView.class);
    target.mRvGoods = Utils.findRequiredViewAsType(source, R.id.order_confirm_rv_goods, "field 'mRvGoods'", RecyclerView.class);
    target.mTvFreight = Utils.findRequiredViewAsType(source, R.id.order_confirm_tv_freight, "field 'mTvFreight'", TextView.class);
    target.mLayoutDiscount = Utils.findRequiredViewAsType(source, R.id.order_confirm_layout_discount, "field 'mLayoutDiscount'", LinearLayout.class);
    target.mTvCoupon = Utils.findRequiredViewAsType(source, R.id.order_confirm_tv_coupon, "field 'mTvCoupon'", TextView.class);
    target.mICouponArrow = Utils.findRequiredViewAsType(source, R.id.order_confirm_i_coupon_arrow, "field 'mICouponArrow'", ImageView.class);
    target.mTvInvoice = Utils.findRequiredViewAsType(source, R.id.order_confirm_tv_invoice, "field 'mTvInvoice'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.order_confirm_tv_price, "field 'mTvPrice'", TextView.class);
    target.mLayoutSuccess = Utils.findRequiredViewAsType(source, R.id.order_detail_layout_success, "field 'mLayoutSuccess'", RelativeLayout.class);
    target.includeStateLayout = Utils.findRequiredViewAsType(source, R.id.include_state_layout, "field 'includeStateLayout'", RelativeLayout.class);
    target.mMain = Utils.findRequiredViewAsType(source, R.id.order_confirm_main, "field 'mMain'", LinearLayout.class);
    target.mLayoutLoading = Utils.findRequiredViewAsType(source, R.id.include_progress_loading, "field 'mLayoutLoading'", RelativeLayout.class);
    // All five click views call the same onViewClicked, so the activity must tell them apart by
    // the view passed in, normally by its id.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    viewBack = view;
    // The debouncing listener ignores further clicks until its posted reset runs on the main
    // thread, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_detail_address_layout, "method 'onViewClicked'");
    viewAddressLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_confirm_layout_coupon, "method 'onViewClicked'");
    viewCouponLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_confirm_layout_invoice, "method 'onViewClicked'");
    viewInvoiceLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Debouncing matters most on the pay button, where a double tap would otherwise ask the
    // activity to pay twice.
    view = Utils.findRequiredView(source, R.id.order_confirm_btn_pay, "method 'onViewClicked'");
    viewPayButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field is nulled before any clearing, so a repeated
    // call hits the check below rather than clearing again.
    OrderConfirmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block the activity's view fields are null, so code that touches them after unbind
    // throws a NullPointerException instead of using detached views.
    target.mAddressTvDefaultTips = null;
    target.mAddressTvUser = null;
    target.mAddressTvPhone = null;
    target.mAddressTvAddress1 = null;
    target.mAddressTvAddress2 = null;
    target.mHaveAddressLayout = null;
    target.addressEmptyLayout = null;
    target.mRvPayment = null;
    target.mRvGoods = null;
    target.mTvFreight = null;
    target.mLayoutDiscount = null;
    target.mTvCoupon = null;
    target.mICouponArrow = null;
    target.mTvInvoice = null;
    target.mTvPrice = null;
    target.mLayoutSuccess = null;
    target.includeStateLayout = null;
    target.mMain = null;
    target.mLayoutLoading = null;

    // Each listener holds the final target captured by its anonymous class, so removing it drops
    // the views' reference to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewAddressLayout.setOnClickListener(null);
    viewAddressLayout = null;
    viewCouponLayout.setOnClickListener(null);
    viewCouponLayout = null;
    viewInvoiceLayout.setOnClickListener(null);
    viewInvoiceLayout = null;
    viewPayButton.setOnClickListener(null);
    viewPayButton = null;
  }
}
