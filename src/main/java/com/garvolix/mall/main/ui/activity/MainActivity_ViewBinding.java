package com.garvolix.mall.main.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvolix.mall.R;

/**
 * Wires MainActivity's view fields and click handlers to a view tree, and unbind() undoes it. Each
 * clickable view is kept in its own field so its listener can be removed later.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View view2131230875;

  private View view2131230876;

  private View view2131230913;

  private View view2131230915;

  private View view2131230916;

  private View view2131230917;

  private View view2131230918;

  /**
   * Uses the window's decor view as the root, so every id below is searched for in the whole
   * activity window.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at once if the id is missing or has the wrong view type, so no bound
    // field is ever left null.
    target.mNoLoginBtnLogin = Utils.findRequiredViewAsType(source, R.id.home_no_login_btn_login, "field 'mNoLoginBtnLogin'", TextView.class);
    target.mNoLoginTvTips = Utils.findRequiredViewAsType(source, R.id.home_no_login_tv_tips, "field 'mNoLoginTvTips'", TextView.class);
    // The close button is both a field and a click target, so it is looked up once, cast,
    // remembered for unbind, and then given a listener.
    view = Utils.findRequiredView(source, R.id.home_no_login_btn_close, "field 'mNoLoginBtnClose' and method 'onViewClicked'");
    target.mNoLoginBtnClose = Utils.castView(view, R.id.home_no_login_btn_close, "field 'mNoLoginBtnClose'", ImageView.class);
    view2131230876 = view;
    // The debouncing listener ignores a second click that arrives before the first one is handled,
    // so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_no_login_layout, "field 'mNoLoginLayout' and method 'onViewClicked'");
    target.mNoLoginLayout = Utils.castView(view, R.id.home_no_login_layout, "field 'mNoLoginLayout'", RelativeLayout.class);
    view2131230875 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvShopCartCount = Utils.findRequiredViewAsType(source, R.id.main_tv_shop_cart_count, "field 'mTvShopCartCount'", TextView.class);
    target.mTabIvHome = Utils.findRequiredViewAsType(source, R.id.home_tab_iv_home, "field 'mTabIvHome'", ImageView.class);
    target.mTabTvHome = Utils.findRequiredViewAsType(source, R.id.home_tab_tv_home, "field 'mTabTvHome'", TextView.class);
    target.mTabIvSort = Utils.findRequiredViewAsType(source, R.id.home_tab_iv_sort, "field 'mTabIvSort'", ImageView.class);
    target.mTabTvSort = Utils.findRequiredViewAsType(source, R.id.home_tab_tv_sort, "field 'mTabTvSort'", TextView.class);
    target.mTabIvShopping = Utils.findRequiredViewAsType(source, R.id.home_tab_iv_shopping, "field 'mTabIvShopping'", ImageView.class);
    target.mTabTvShopping = Utils.findRequiredViewAsType(source, R.id.home_tab_tv_shopping, "field 'mTabTvShopping'", TextView.class);
    target.mTabIvMy = Utils.findRequiredViewAsType(source, R.id.home_tab_iv_my, "field 'mTabIvMy'", ImageView.class);
    target.mTabTvMy = Utils.findRequiredViewAsType(source, R.id.home_tab_tv_my, "field 'mTabTvMy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_tab_layout_activity, "field 'mLayoutActivity' and method 'onViewClicked'");
    target.mLayoutActivity = Utils.castView(view, R.id.home_tab_layout_activity, "field 'mLayoutActivity'", RelativeLayout.class);
    view2131230913 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLayoutTabParent = Utils.findRequiredViewAsType(source, R.id.home_tab_layout_parent, "field 'mLayoutTabParent'", LinearLayout.class);
    // The four tab containers are click targets only and get no field on the activity. They all
    // call the same onViewClicked, which tells them apart by the view it is given.
    view = Utils.findRequiredView(source, R.id.home_tab_layout_home, "method 'onViewClicked'");
    view2131230915 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_tab_layout_sort, "method 'onViewClicked'");
    view2131230916 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_tab_layout_shopping, "method 'onViewClicked'");
    view2131230918 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_tab_layout_my, "method 'onViewClicked'");
    view2131230917 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears target first, so a second call fails with an IllegalStateException instead of running
   * twice.
   */
  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoLoginBtnLogin = null;
    target.mNoLoginTvTips = null;
    target.mNoLoginBtnClose = null;
    target.mNoLoginLayout = null;
    target.mTvShopCartCount = null;
    target.mTabIvHome = null;
    target.mTabTvHome = null;
    target.mTabIvSort = null;
    target.mTabTvSort = null;
    target.mTabIvShopping = null;
    target.mTabTvShopping = null;
    target.mTabIvMy = null;
    target.mTabTvMy = null;
    target.mLayoutActivity = null;
    target.mLayoutTabParent = null;

    // Removing the listeners drops the anonymous classes that hold target, so these views no
    // longer keep the activity reachable.
    view2131230876.setOnClickListener(null);
    view2131230876 = null;
    view2131230875.setOnClickListener(null);
    view2131230875 = null;
    view2131230913.setOnClickListener(null);
    view2131230913 = null;
    view2131230915.setOnClickListener(null);
    view2131230915 = null;
    view2131230916.setOnClickListener(null);
    view2131230916 = null;
    view2131230918.setOnClickListener(null);
    view2131230918 = null;
    view2131230917.setOnClickListener(null);
    view2131230917 = null;
  }
}
