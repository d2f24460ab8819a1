/*
 * Binds TrackActivity's annotated views and click handlers, and later undoes the binding. The
 * constructor looks up each view by id in a root view, casts it into the activity field, and
 * routes clicks on the back and clean views to onViewClicked; unbind nulls the fields and removes
 * those two listeners.
 */
package com.garvolix.mall.my.ui.activity;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TrackActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, which uses the null to detect a second call.
   */
  private TrackActivity target;

  /**
   * Kept only so that unbind can detach the click listeners.
   */
  private View viewBtnBack;
  private View viewTvClean;

  public TrackActivity_ViewBinding(TrackActivity target) {
    // Searches from the window's decor view, so every id must already exist in the content set by
    // setContentView before binding.
    this(target, target.getWindow().getDecorView());
  }

  public TrackActivity_ViewBinding(final TrackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and its message names the field and the
    // method.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    viewBtnBack = view;
    // The debouncing listener drops further clicks until the first one has been handled, so a
    // quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_clean, "field 'tvClean' and method 'onViewClicked'");
    target.tvClean = Utils.castView(view, R.id.tv_clean, "field 'tvClean'", TextView.class);
    viewTvClean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.trackRv = Utils.findRequiredViewAsType(source, R.id.track_rv, "field 'trackRv'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.track_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLayoutMain = Utils.findRequiredViewAsType(source, R.id.track_layout, "field 'mLayoutMain'", RelativeLayout.class);
    target.mLayoutError = Utils.findRequiredViewAsType(source, R.id.include_state_layout, "field 'mLayoutError'", LinearLayout.class);
    target.mLayoutErrorState = Utils.findRequiredViewAsType(source, R.id.include_state_layout2, "field 'mLayoutErrorState'", RelativeLayout.class);
    target.mLayoutEmptyRecommend = Utils.findRequiredViewAsType(source, R.id.layout_empty_recommend, "field 'mLayoutEmptyRecommend'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TrackActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.tvClean = null;
    target.trackRv = null;
    target.mRefreshLayout = null;
    target.mLayoutMain = null;
    target.mLayoutError = null;
    target.mLayoutErrorState = null;
    target.mLayoutEmptyRecommend = null;

    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewTvClean.setOnClickListener(null);
    viewTvClean = null;
  }
}
