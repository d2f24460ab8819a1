/*
 * Binds FeedBackActivity's tab strip, pager, main layout and back button to views found under a
 * root view, and routes back-button clicks to onViewClicked. unbind reverses all of it, once.
 * Construct only after the content view is set, because a missing required id throws during
 * construction.
 */
package com.garvolix.mall.my.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvolix.mall.R;
import com.garvolix.mall.main.ui.view.PagerSlidingTabStrip;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  private View btnBackView;

  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    // Debounced, so a quick double tap finishes the activity once instead of queueing two calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.feedbackTab = Utils.findRequiredViewAsType(source, R.id.feedback_sliding_tab, "field 'feedbackTab'", PagerSlidingTabStrip.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.feedback_view_pager, "field 'mViewPager'", ViewPager.class);
    target.mLayoutMain = Utils.findRequiredViewAsType(source, R.id.feedback_layout, "field 'mLayoutMain'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FeedBackActivity target = this.target;
    // Target is nulled before the fields, so calling unbind twice fails fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.feedbackTab = null;
    target.mViewPager = null;
    target.mLayoutMain = null;

    // Detaching the listener releases the activity reference that the anonymous listener captured.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
