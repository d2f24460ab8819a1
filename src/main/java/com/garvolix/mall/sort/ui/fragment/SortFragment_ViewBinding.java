/*
 * Connects SortFragment's annotated fields to views in the inflated layout and routes clicks on
 * the search layout to onViewClicked through a debouncing listener. unbind reverses this, nulling
 * each field and the listener, and may be called only once.
 */
package com.garvolix.mall.sort.ui.fragment;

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

public class SortFragment_ViewBinding implements Unbinder {
  private SortFragment target;

  private View sortSearchLayoutView;

  /**
   * Each lookup is a required one, so a layout missing any of these ids fails here, with the field
   * name in the message.
   */
  public SortFragment_ViewBinding(final SortFragment target, View source) {
    this.target = target;

    target.sortSearchIvIcon = Utils.findRequiredViewAsType(source, R.id.sort_search_iv_icon, "field 'sortSearchIvIcon'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.sort_search_layout, "field 'sortSearchLayout' and method 'onViewClicked'");
    target.sortSearchLayout = Utils.castView(view, R.id.sort_search_layout, "field 'sortSearchLayout'", LinearLayout.class);
    // The clicked view is kept so unbind can detach its listener.
    sortSearchLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.sortRvLeft = Utils.findRequiredViewAsType(source, R.id.sort_rv_left, "field 'sortRvLeft'", RecyclerView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.sort_rv_right, "field 'mRv'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sort_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLayoutMain = Utils.findRequiredViewAsType(source, R.id.sort_layout, "field 'mLayoutMain'", RelativeLayout.class);
    target.mStateLayout = Utils.findRequiredViewAsType(source, R.id.include_state_layout, "field 'mStateLayout'", RelativeLayout.class);
    target.searchEdContent = Utils.findRequiredViewAsType(source, R.id.search_ed_content, "field 'searchEdContent'", TextView.class);
  }

  @Override
  public void unbind() {
    SortFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sortSearchIvIcon = null;
    target.sortSearchLayout = null;
    target.sortRvLeft = null;
    target.mRv = null;
    target.mRefreshLayout = null;
    target.mLayoutMain = null;
    target.mStateLayout = null;
    target.searchEdContent = null;

    // Detaching the listener stops clicks from reaching a fragment whose bindings are gone.
    sortSearchLayoutView.setOnClickListener(null);
    sortSearchLayoutView = null;
  }
}
