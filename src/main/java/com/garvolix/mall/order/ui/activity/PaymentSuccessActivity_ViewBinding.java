/*
 * Connects PaymentSuccessActivity's annotated view fields to views looked up by id under a root
 * view, casting each one to its declared type. Five of them get debounced click listeners that
 * forward to onViewClicked. The one-argument constructor uses the activity window's decor view as
 * the root. unbind reverses both steps: it nulls every bound field, detaches the listeners and
 * throws if called a second time.
 */
package com.garvolix.mall.order.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.circularreveal.coordinatorlayout.CircularRevealCoordinatorLayout;
import com.garvolix.mall.R;

public class PaymentSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which is how a repeated unbind is detected.
   */
  private PaymentSuccessActivity target;

  /**
   * The clickable views are kept here so unbind can still reach them and remove their listeners
   * after the activity's fields have been nulled.
   */
  private View btnBackClickView;
  private View btnCheckClickView;
  private View btnJoinClickView;
  private View bannerClickView;
  private View btnBackHomeClickView;

  public PaymentSuccessActivity_ViewBinding(PaymentSuccessActivity target) {
    // The decor view is the window's top view, so lookups search the whole content set by
    // setContentView; the activity must have its layout in place before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public PaymentSuccessActivity_ViewBinding(final PaymentSuccessActivity target, View source) {
    this.target = target;

    View view;
    // Fails when the id is missing from the layout, naming the field and the method from the
    // description string; castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    btnBackClickView = view;
    // The debounced listener suppresses rapid repeated clicks and passes the clicked view on, so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Combines lookup and type check for views that need no click handler.
    target.mLayoutTop = Utils.findRequiredViewAsType(source, R.id.payment_success_layout_top, "field 'mLayoutTop'", RelativeLayout.class);
    target.paymentSuccessIvTip = Utils.findRequiredViewAsType(source, R.id.payment_success_iv_tip, "field 'paymentSuccessIvTip'", ImageView.class);
    target.paymentSuccessTvTitle = Utils.findRequiredViewAsType(source, R.id.payment_success_tv_title, "field 'paymentSuccessTvTitle'", TextView.class);
    target.paymentSuccessTvTip = Utils.findRequiredViewAsType(source, R.id.payment_success_tv_tip, "field 'paymentSuccessTvTip'", TextView.class);
    target.paymentSuccessPromotionTip = Utils.findRequiredViewAsType(source, R.id.payment_success_promotion_tip, "field 'paymentSuccessPromotionTip'", TextView.class);
    target.paymentSuccessPromotionContent = Utils.findRequiredViewAsType(source, R.id.payment_success_promotion_content, "field 'paymentSuccessPromotionContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.payment_success_btn_check, "field 'paymentSuccessBtnCheck' and method 'onViewClicked'");
    target.paymentSuccessBtnCheck = Utils.castView(view, R.id.payment_success_btn_check, "field 'paymentSuccessBtnCheck'", TextView.class);
    btnCheckClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.payment_success_btn_join, "field 'paymentSuccessBtnJoin' and method 'onViewClicked'");
    target.paymentSuccessBtnJoin = Utils.castView(view, R.id.payment_success_btn_join, "field 'paymentSuccessBtnJoin'", TextView.class);
    btnJoinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The banner layout is looked up as a plain view first because it needs both the field and a
    // click listener.
    view = Utils.findRequiredView(source, R.id.payment_success_banner_layout, "field 'paymentSuccessBannerLayout' and method 'onViewClicked'");
    target.paymentSuccessBannerLayout = Utils.castView(view, R.id.payment_success_banner_layout, "field 'paymentSuccessBannerLayout'", LinearLayout.class);
    bannerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.paymentSuccessBottomTvTip = Utils.findRequiredViewAsType(source, R.id.payment_success_bottom_tv_tip, "field 'paymentSuccessBottomTvTip'", TextView.class);
    target.paymentSuccessRv = Utils.findRequiredViewAsType(source, R.id.payment_success_rv, "field 'paymentSuccessRv'", RecyclerView.class);
    target.paymentSuccessTopBg = Utils.findRequiredViewAsType(source, R.id.payment_success_top_bg, "field 'paymentSuccessTopBg'", RelativeLayout.class);
    target.paymentSuccessPromotionLayout = Utils.findRequiredViewAsType(source, R.id.payment_success_promotion_layout, "field 'paymentSuccessPromotionLayout'", RelativeLayout.class);
    target.includeStateLayout = Utils.findRequiredViewAsType(source, R.id.include_state_layout, "field 'includeStateLayout'", RelativeLayout.class);
    target.paymentProductLayout = Utils.findRequiredViewAsType(source, R.id.payment_product_layout, "field 'paymentProductLayout'", RelativeLayout.class);
    target.paymentRechargeIvTip = Utils.findRequiredViewAsType(source, R.id.payment_recharge_iv_tip, "field 'paymentRechargeIvTip'", ImageView.class);
    target.paymentRechargeTvTitle = Utils.findRequiredViewAsType(source, R.id.payment_recharge_tv_title, "field 'paymentRechargeTvTitle'", TextView.class);
    target.paymentRechargeTvTip = Utils.findRequiredViewAsType(source, R.id.payment_recharge_tv_tip, "field 'paymentRechargeTvTip'", TextView.class);
    target.paymentRechargeLayout = Utils.findRequiredViewAsType(source, R.id.payment_recharge_layout, "field 'paymentRechargeLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back_home, "field 'mTvBackHome' and method 'onViewClicked'");
    target.mTvBackHome = Utils.castView(view, R.id.btn_back_home, "field 'mTvBackHome'", TextView.class);
    btnBackHomeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The coordinator, app bar and toolbar are bound here too; onCreate uses them right after
    // binding for the presenter and the scroll listener.
    target.mLayoutSuccess = Utils.findRequiredViewAsType(source, R.id.payment_recommend_layout_success, "field 'mLayoutSuccess'", CircularRevealCoordinatorLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.payment_toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    PaymentSuccessActivity target = this.target;
    // A second call finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks this binding as spent before any field is touched.
    this.target = null;

    // Nulling each field drops the activity's references to its views, matching every assignment
    // made in the constructor.
    target.btnBack = null;
    target.mLayoutTop = null;
    target.paymentSuccessIvTip = null;
    target.paymentSuccessTvTitle = null;
    target.paymentSuccessTvTip = null;
    target.paymentSuccessPromotionTip = null;
    target.paymentSuccessPromotionContent = null;
    target.paymentSuccessBtnCheck = null;
    target.paymentSuccessBtnJoin = null;
    target.paymentSuccessBannerLayout = null;
    target.paymentSuccessBottomTvTip = null;
    target.paymentSuccessRv = null;
    target.paymentSuccessTopBg = null;
    target.paymentSuccessPromotionLayout = null;
    target.includeStateLayout = null;
    target.paymentProductLayout = null;
    target.paymentRechargeIvTip = null;
    target.paymentRechargeTvTitle = null;
    target.paymentRechargeTvTip = null;
    target.paymentRechargeLayout = null;
    target.mTvBackHome = null;
    target.mLayoutSuccess = null;
    target.mAppBarLayout = null;
    target.mToolbar = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, which keep a
    // reference to the activity.
    btnBackClickView.setOnClickListener(null);
    btnBackClickView = null;
    btnCheckClickView.setOnClickListener(null);
    btnCheckClickView = null;
    btnJoinClickView.setOnClickListener(null);
    btnJoinClickView = null;
    bannerClickView.setOnClickListener(null);
    bannerClickView = null;
    btnBackHomeClickView.setOnClickListener(null);
    btnBackHomeClickView = null;
  }
}
