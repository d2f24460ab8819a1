/*
 * Binds MyCouponActivity's annotated fields to views in its layout and wires its three click
 * targets to onViewClicked. unbind undoes both. Every listener is a DebouncingOnClickListener,
 * which drops extra clicks that arrive before the previous one has been handled. unbind may run
 * once per binding; a second call throws IllegalStateException.
 */
package com.garvolix.mall.my.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvolix.mall.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyCouponActivity_ViewBinding implements Unbinder {
  private MyCouponActivity target;

  /**
   * The three view fields hold the clickable views only so unbind can detach their listeners.
   */
  private View view7f0800d6;

  private View view7f08007e;

  private View view7f0800d8;

  public MyCouponActivity_ViewBinding(MyCouponActivity target) {
    // Searches from the window's decor view, so this constructor must run after setContentView has
    // installed the layout.
    this(target, target.getWindow().getDecorView());
  }

  public MyCouponActivity_ViewBinding(final MyCouponActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field if the id is missing
    // from the layout or the view is of another type.
    target.couponRvUseless = Utils.findRequiredViewAsType(source, R.id.coupon_rv_useless, "field 'couponRvUseless'", RecyclerView.class);
    target.couponRv = Utils.findRequiredViewAsType(source, R.id.coupon_rv, "field 'couponRv'", RecyclerView.class);
    target.couponRefreshLayout = Utils.findRequiredViewAsType(source, R.id.coupon_refresh_layout, "field 'couponRefreshLayout'", SmartRefreshLayout.class);
    target.couponLayoutSuccess = Utils.findRequiredViewAsType(source, R.id.coupon_layout_success, "field 'couponLayoutSuccess'", LinearLayout.class);
    target.includeStateLayout = Utils.findRequiredViewAsType(source, R.id.include_state_layout, "field 'includeStateLayout'", RelativeLayout.class);
    target.couponLayout = Utils.findRequiredViewAsType(source, R.id.coupon_layout, "field 'couponLayout'", RelativeLayout.class);
    // This button is both a bound field and a click target, so it is looked up once, cast for the
    // field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.coupon_btn_check_useless, "field 'mBtnCheckUseless' and method 'onViewClicked'");
    target.mBtnCheckUseless = Utils.castView(view, R.id.coupon_btn_check_useless, "field 'mBtnCheckUseless'", TextView.class);
    view7f0800d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back and receive-more buttons have no field; they are looked up only to attach the
    // shared click handler.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    view7f08007e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.coupon_btn_receive_more, "method 'onViewClicked'");
    view7f0800d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyCouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail at the check above rather than touch the
    // fields again.
    this.target = null;

    target.couponRvUseless = null;
    target.couponRv = null;
    target.couponRefreshLayout = null;
    target.couponLayoutSuccess = null;
    target.includeStateLayout = null;
    target.couponLayout = null;
    target.mBtnCheckUseless = null;

    // Removing the listeners drops the views' references to the activity held by the anonymous
    // listeners.
    view7f0800d6.setOnClickListener(null);
    view7f0800d6 = null;
    view7f08007e.setOnClickListener(null);
    view7f08007e = null;
    view7f0800d8.setOnClickListener(null);
    view7f0800d8 = null;
  }
}
