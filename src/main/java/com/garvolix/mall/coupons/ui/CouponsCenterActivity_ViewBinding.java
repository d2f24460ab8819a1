/*
 * Binds CouponsCenterActivity's annotated fields and its back-button click to views under a given
 * root, and clears them again in unbind. Each field is looked up by id and cast to its declared
 * type, and the back button gets a DebouncingOnClickListener that calls onViewClicked.
 */
package com.garvolix.mall.coupons.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvolix.mall.R;
import com.garvolix.mall.main.ui.view.PagerScrollSlidingTabStrip;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CouponsCenterActivity_ViewBinding implements Unbinder {
  private CouponsCenterActivity target;

  private View view7f08007e;

  /**
   * Uses the window's decor view as the root, so the activity's content must already be set.
   */
  public CouponsCenterActivity_ViewBinding(CouponsCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CouponsCenterActivity_ViewBinding(final CouponsCenterActivity target, View source) {
    this.target = target;

    View view;
    // These lookups are required, so a missing id or a wrong view type fails here instead of
    // leaving a null field.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.coupon_view_pager, "field 'mViewPager'", ViewPager.class);
    target.mLimitedRv = Utils.findRequiredViewAsType(source, R.id.coupons_limited_rv, "field 'mLimitedRv'", RecyclerView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvLimited = Utils.findRequiredViewAsType(source, R.id.coupon_tv_limited, "field 'mTvLimited'", TextView.class);
    target.mLimitedTabRv = Utils.findRequiredViewAsType(source, R.id.coupons_limited_tab_rv, "field 'mLimitedTabRv'", RecyclerView.class);
    target.mSlidingTab = Utils.findRequiredViewAsType(source, R.id.coupons_sliding_tab, "field 'mSlidingTab'", PagerScrollSlidingTabStrip.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.coupon_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mStateLayout = Utils.findRequiredViewAsType(source, R.id.include_state_layout, "field 'mStateLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    // Kept so that unbind can remove the click listener.
    view7f08007e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CouponsCenterActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mLimitedRv = null;
    target.mTvTitle = null;
    target.mTvLimited = null;
    target.mLimitedTabRv = null;
    target.mSlidingTab = null;
    target.mRefreshLayout = null;
    target.mStateLayout = null;

    // Removing the listener drops the view's reference to the activity.
    view7f08007e.setOnClickListener(null);
    view7f08007e = null;
  }
}
