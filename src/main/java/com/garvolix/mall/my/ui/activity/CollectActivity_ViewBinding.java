/*
 * Wires CollectActivity's annotated view fields and its back-button click handler to views found
 * under a root view, and undoes that wiring in unbind. The constructor looks up each id, casts the
 * view to the field's declared type and stores it on the activity. The back button's view is also
 * kept here so its listener can be removed later. Construct only after the activity's content view
 * exists, and call unbind at most once per instance.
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

public class CollectActivity_ViewBinding implements Unbinder {
  private CollectActivity target;

  private View btnBackView;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * layout.
   */
  public CollectActivity_ViewBinding(CollectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CollectActivity_ViewBinding(final CollectActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is absent, so a layout without
    // btn_back fails here rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    // The debouncing listener drops repeat clicks that arrive before the current one finishes, so
    // a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.collectRv = Utils.findRequiredViewAsType(source, R.id.collect_rv, "field 'collectRv'", RecyclerView.class);
    target.mLayoutMain = Utils.findRequiredViewAsType(source, R.id.collect_layout, "field 'mLayoutMain'", RelativeLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.collect_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLayoutError = Utils.findRequiredViewAsType(source, R.id.include_state_layout, "field 'mLayoutError'", LinearLayout.class);
    target.mLayoutErrorState = Utils.findRequiredViewAsType(source, R.id.include_state_layout2, "field 'mLayoutErrorState'", RelativeLayout.class);
    target.mLayoutEmptyRecommend = Utils.findRequiredViewAsType(source, R.id.layout_empty_recommend, "field 'mLayoutEmptyRecommend'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CollectActivity target = this.target;
    // Clearing target first makes a second unbind throw here instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.collectRv = null;
    target.mLayoutMain = null;
    target.mRefreshLayout = null;
    target.mLayoutError = null;
    target.mLayoutErrorState = null;
    target.mLayoutEmptyRecommend = null;

    // The anonymous listener captures the activity, so removing it stops the back button from
    // keeping the activity reachable.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
