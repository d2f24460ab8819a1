/*
 * Binds MyInviteActivity's thirteen annotated fields to views in its layout and wires three click
 * targets to onViewClicked: the coupon tile, the cash tile and the back button. unbind nulls the
 * fields and detaches the listeners. Every listener is a DebouncingOnClickListener, which drops
 * extra clicks that arrive before the previous one has been handled. unbind may run once per
 * binding; a second call throws IllegalStateException.
 */
package com.garvolix.mall.my.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvolix.mall.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyInviteActivity_ViewBinding implements Unbinder {
  private MyInviteActivity target;

  /**
   * The three view fields hold the clickable views only so unbind can detach their listeners.
   */
  private View view7f080391;

  private View view7f080390;

  private View view7f08007e;

  public MyInviteActivity_ViewBinding(MyInviteActivity target) {
    // Searches from the window's decor view, so this constructor must run after setContentView,
    // which onCreate calls before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public MyInviteActivity_ViewBinding(final MyInviteActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field if the id is missing
    // from the layout or the view is of another type.
    target.mTvIncome = Utils.findRequiredViewAsType(source, R.id.my_invite_tv_income, "field 'mTvIncome'", TextView.class);
    target.mMenuTvCouponSymbol = Utils.findRequiredViewAsType(source, R.id.my_invite_menu_tv_coupon_symbol, "field 'mMenuTvCouponSymbol'", TextView.class);
    target.mMenuTvCouponNum = Utils.findRequiredViewAsType(source, R.id.my_invite_menu_tv_coupon_num, "field 'mMenuTvCouponNum'", TextView.class);
    target.mMenuIvCoupon = Utils.findRequiredViewAsType(source, R.id.my_invite_menu_iv_coupon, "field 'mMenuIvCoupon'", ImageView.class);
    target.mMenuTvCoupon = Utils.findRequiredViewAsType(source, R.id.my_invite_menu_tv_coupon, "field 'mMenuTvCoupon'", TextView.class);
    // Each menu tile is both a bound field and a click target, so it is looked up once, cast for
    // the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.my_invite_menu_layout_coupon, "field 'mMenuLayoutCoupon' and method 'onViewClicked'");
    target.mMenuLayoutCoupon = Utils.castView(view, R.id.my_invite_menu_layout_coupon, "field 'mMenuLayoutCoupon'", RelativeLayout.class);
    view7f080391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMenuTvCashSymbol = Utils.findRequiredViewAsType(source, R.id.my_invite_menu_tv_cash_symbol, "field 'mMenuTvCashSymbol'", TextView.class);
    target.mMenuTvCashNum = Utils.findRequiredViewAsType(source, R.id.my_invite_menu_tv_cash_num, "field 'mMenuTvCashNum'", TextView.class);
    target.mMenuIvCash = Utils.findRequiredViewAsType(source, R.id.my_invite_menu_iv_cash, "field 'mMenuIvCash'", ImageView.class);
    target.mMenuTvCash = Utils.findRequiredViewAsType(source, R.id.my_invite_menu_tv_cash, "field 'mMenuTvCash'", TextView.class);
    // The cash tile follows the same pattern as the coupon tile, and its clicks reach the same
    // onViewClicked, which tells the two apart by view id.
    view = Utils.findRequiredView(source, R.id.my_invite_menu_layout_cash, "field 'mMenuLayoutCash' and method 'onViewClicked'");
    target.mMenuLayoutCash = Utils.castView(view, R.id.my_invite_menu_layout_cash, "field 'mMenuLayoutCash'", RelativeLayout.class);
    view7f080390 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The refresh layout and the main layout are fields only; they receive no click listener.
    target.mLayoutRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mLayoutRefresh'", SmartRefreshLayout.class);
    target.mLayoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'mLayoutMain'", RelativeLayout.class);
    // The back button has no field; it is looked up only to attach the shared click handler.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    view7f08007e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyInviteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail at the check above rather than touch the
    // fields again.
    this.target = null;

    target.mTvIncome = null;
    target.mMenuTvCouponSymbol = null;
    target.mMenuTvCouponNum = null;
    target.mMenuIvCoupon = null;
    target.mMenuTvCoupon = null;
    target.mMenuLayoutCoupon = null;
    target.mMenuTvCashSymbol = null;
    target.mMenuTvCashNum = null;
    target.mMenuIvCash = null;
    target.mMenuTvCash = null;
    target.mMenuLayoutCash = null;
    target.mLayoutRefresh = null;
    target.mLayoutMain = null;

    // Removing the listeners drops the views' references to the activity held by the anonymous
    // listeners.
    view7f080391.setOnClickListener(null);
    view7f080391 = null;
    view7f080390.setOnClickListener(null);
    view7f080390 = null;
    view7f08007e.setOnClickListener(null);
    view7f08007e = null;
  }
}
