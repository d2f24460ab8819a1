/*
 * Connects CommentActivity's annotated view fields to views found by id under a root view, and
 * routes clicks on the back button and the label toggle to onViewClicked through
 * DebouncingOnClickListener. Each lookup fails with the quoted field description when a view is
 * missing or has the wrong type. unbind clears the fields and both click listeners, and works only
 * once; a second call throws IllegalStateException.
 */
package com.garvolix.mall.goods.ui.activity;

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
import com.garvolix.mall.main.ui.view.LabelsView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommentActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value is how a repeat unbind is detected.
   */
  private CommentActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View btnBackView;
  private View commentBtnShowLabelView;

  public CommentActivity_ViewBinding(CommentActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public CommentActivity_ViewBinding(final CommentActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are looked up untyped and kept, then cast for the field; the other views use
    // findRequiredViewAsType directly.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.commentLabels = Utils.findRequiredViewAsType(source, R.id.comment_labels, "field 'commentLabels'", LabelsView.class);
    target.mLayoutMain = Utils.findRequiredViewAsType(source, R.id.comment_main, "field 'mLayoutMain'", RelativeLayout.class);
    target.commentTvShowLabel = Utils.findRequiredViewAsType(source, R.id.comment_tv_show_label, "field 'commentTvShowLabel'", TextView.class);
    target.commentIvShowLabel = Utils.findRequiredViewAsType(source, R.id.comment_iv_show_label, "field 'commentIvShowLabel'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.comment_btn_show_label, "field 'commentBtnShowLabel' and method 'onViewClicked'");
    target.commentBtnShowLabel = Utils.castView(view, R.id.comment_btn_show_label, "field 'commentBtnShowLabel'", LinearLayout.class);
    commentBtnShowLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.commentRv = Utils.findRequiredViewAsType(source, R.id.comment_rv, "field 'commentRv'", RecyclerView.class);
    target.commentRefreshLayout = Utils.findRequiredViewAsType(source, R.id.comment_refresh_layout, "field 'commentRefreshLayout'", SmartRefreshLayout.class);
    target.includeStateLayout = Utils.findRequiredViewAsType(source, R.id.include_state_layout, "field 'includeStateLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // A local copy lets the fields be cleared after this.target is set to null.
    CommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.commentLabels = null;
    target.mLayoutMain = null;
    target.commentTvShowLabel = null;
    target.commentIvShowLabel = null;
    target.commentBtnShowLabel = null;
    target.commentRv = null;
    target.commentRefreshLayout = null;
    target.includeStateLayout = null;

    // Removing the listeners drops the references from these views back to the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    commentBtnShowLabelView.setOnClickListener(null);
    commentBtnShowLabelView = null;
  }
}
