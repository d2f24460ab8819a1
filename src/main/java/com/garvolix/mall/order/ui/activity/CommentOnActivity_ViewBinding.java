/*
 * Connects CommentOnActivity's annotated fields to views found by id, and routes clicks on the
 * back button, the anonymity row and the submit button to its onViewClicked. Required lookups
 * throw when a view is missing or has the wrong type, and the description string names the field
 * and method involved. unbind reverses everything and can run only once.
 */
package com.garvolix.mall.order.ui.activity;

import android.view.View;
import android.widget.EditText;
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

import per.wsj.library.AndRatingBar;

public class CommentOnActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings were cleared.
   */
  private CommentOnActivity target;

  /**
   * The three clickable views are kept so unbind can detach their listeners.
   */
  private View btnBackView;
  private View commentLayoutAnonymousView;
  private View commentOnBtnView;

  /**
   * Uses the window's decor view as the search root, so it only finds views after setContentView
   * has run.
   */
  public CommentOnActivity_ViewBinding(CommentOnActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommentOnActivity_ViewBinding(final CommentOnActivity target, View source) {
    this.target = target;

    View view;
    // Looked up as a plain View first because the same view gets both the field cast and a click
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before its reset runs on
    // the main thread, so a quick double tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.itemOrderIvProduct = Utils.findRequiredViewAsType(source, R.id.item_order_iv_product, "field 'itemOrderIvProduct'", ImageView.class);
    target.itemOrderTvTitle = Utils.findRequiredViewAsType(source, R.id.item_order_tv_title, "field 'itemOrderTvTitle'", TextView.class);
    target.itemOrderTvSku = Utils.findRequiredViewAsType(source, R.id.item_order_tv_sku, "field 'itemOrderTvSku'", TextView.class);
    target.itemOrderTvPrice = Utils.findRequiredViewAsType(source, R.id.item_order_tv_price, "field 'itemOrderTvPrice'", TextView.class);
    target.itemOrderTvAmount = Utils.findRequiredViewAsType(source, R.id.item_order_tv_amount, "field 'itemOrderTvAmount'", TextView.class);
    target.commentTvStarTip = Utils.findRequiredViewAsType(source, R.id.comment_tv_star_tip, "field 'commentTvStarTip'", TextView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.comment_rating_bar, "field 'mRatingBar'", AndRatingBar.class);
    target.commentTvCommentTip = Utils.findRequiredViewAsType(source, R.id.comment_tv_comment_tip, "field 'commentTvCommentTip'", TextView.class);
    target.commentEtContent = Utils.findRequiredViewAsType(source, R.id.comment_et_content, "field 'commentEtContent'", EditText.class);
    target.commentTvContentLimit = Utils.findRequiredViewAsType(source, R.id.comment_tv_content_limit, "field 'commentTvContentLimit'", TextView.class);
    target.commentRv = Utils.findRequiredViewAsType(source, R.id.comment_rv, "field 'commentRv'", RecyclerView.class);
    target.commentIvAnonymous = Utils.findRequiredViewAsType(source, R.id.comment_iv_anonymous, "field 'commentIvAnonymous'", ImageView.class);
    target.commentTvAnonymous = Utils.findRequiredViewAsType(source, R.id.comment_tv_anonymous, "field 'commentTvAnonymous'", TextView.class);
    // Same pattern for the anonymity row: field cast plus click routing.
    view = Utils.findRequiredView(source, R.id.comment_layout_anonymous, "field 'commentLayoutAnonymous' and method 'onViewClicked'");
    target.commentLayoutAnonymous = Utils.castView(view, R.id.comment_layout_anonymous, "field 'commentLayoutAnonymous'", LinearLayout.class);
    commentLayoutAnonymousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Same pattern for the submit button, whose clicks start the upload in onViewClicked.
    view = Utils.findRequiredView(source, R.id.comment_on_btn, "field 'commentOnBtn' and method 'onViewClicked'");
    target.commentOnBtn = Utils.castView(view, R.id.comment_on_btn, "field 'commentOnBtn'", TextView.class);
    commentOnBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mLayoutMain = Utils.findRequiredViewAsType(source, R.id.comment_on_main, "field 'mLayoutMain'", RelativeLayout.class);
    target.commentOnRefresh = Utils.findRequiredViewAsType(source, R.id.comment_on_refresh, "field 'commentOnRefresh'", SmartRefreshLayout.class);
    target.includeStateLayout = Utils.findRequiredViewAsType(source, R.id.include_state_layout, "field 'includeStateLayout'", RelativeLayout.class);
  }

  /**
   * A second call throws IllegalStateException because target is nulled first; view fields are
   * cleared, then listeners are removed and the held views dropped.
   */
  @Override
  public void unbind() {
    CommentOnActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.itemOrderIvProduct = null;
    target.itemOrderTvTitle = null;
    target.itemOrderTvSku = null;
    target.itemOrderTvPrice = null;
    target.itemOrderTvAmount = null;
    target.commentTvStarTip = null;
    target.mRatingBar = null;
    target.commentTvCommentTip = null;
    target.commentEtContent = null;
    target.commentTvContentLimit = null;
    target.commentRv = null;
    target.commentIvAnonymous = null;
    target.commentTvAnonymous = null;
    target.commentLayoutAnonymous = null;
    target.commentOnBtn = null;
    target.mLayoutMain = null;
    target.commentOnRefresh = null;
    target.includeStateLayout = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    commentLayoutAnonymousView.setOnClickListener(null);
    commentLayoutAnonymousView = null;
    commentOnBtnView.setOnClickListener(null);
    commentOnBtnView = null;
  }
}
