/*
 * Wires MyOrderActivtiy's annotated fields to the views with matching ids and clears them again.
 * The two-argument constructor searches the given root view, while the one-argument form uses the
 * window's decor view and so must run after setContentView. unbind nulls every field and may be
 * called only once.
 */
package com.garvolix.mall.order.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvolix.mall.R;
import com.garvolix.mall.main.ui.view.PagerSlidingTabStrip;

public class MyOrderActivtiy_ViewBinding implements Unbinder {
  private MyOrderActivtiy target;

  public MyOrderActivtiy_ViewBinding(MyOrderActivtiy target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyOrderActivtiy_ViewBinding(MyOrderActivtiy target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in the message.
    target.mLayoutMain = Utils.findRequiredViewAsType(source, R.id.order_main, "field 'mLayoutMain'", RelativeLayout.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.orderTab = Utils.findRequiredViewAsType(source, R.id.order_tab, "field 'orderTab'", PagerSlidingTabStrip.class);
    target.orderViewpager = Utils.findRequiredViewAsType(source, R.id.order_viewpager, "field 'orderViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyOrderActivtiy target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind hit the IllegalStateException above.
    this.target = null;

    target.mLayoutMain = null;
    target.btnBack = null;
    target.tvTitle = null;
    target.orderTab = null;
    target.orderViewpager = null;
  }
}
