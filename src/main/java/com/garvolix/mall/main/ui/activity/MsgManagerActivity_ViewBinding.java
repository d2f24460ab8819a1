package com.garvolix.mall.main.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvolix.mall.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds MsgManagerActivity's fields and its four click targets to a view tree, and unbind()
 * reverses the binding.
 */
public class MsgManagerActivity_ViewBinding implements Unbinder {
  private MsgManagerActivity target;

  private View view2131230846;

  private View view2131230847;

  private View view2131231606;

  private View view2131231612;

  public MsgManagerActivity_ViewBinding(MsgManagerActivity target) {
    // Looks up ids under the activity's decor view, so they must exist somewhere in the window.
    this(target, target.getWindow().getDecorView());
  }

  public MsgManagerActivity_ViewBinding(final MsgManagerActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view is looked up once, cast to its field type, and stored in its own field
    // so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    view2131230846 = view;
    // A debounced click ignores a repeat tap that arrives before the first is handled, so back or
    // clear-all fires only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'onViewClicked'");
    target.btnRight = Utils.castView(view, R.id.btn_right, "field 'btnRight'", TextView.class);
    view2131230847 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_iv_notice_close, "field 'messageIvNoticeClose' and method 'onViewClicked'");
    target.messageIvNoticeClose = Utils.castView(view, R.id.message_iv_notice_close, "field 'messageIvNoticeClose'", ImageView.class);
    view2131231606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.messageTvNoticeTip = Utils.findRequiredViewAsType(source, R.id.message_tv_notice_tip, "field 'messageTvNoticeTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.message_tv_notice_btn, "field 'messageTvNoticeBtn' and method 'onViewClicked'");
    target.messageTvNoticeBtn = Utils.castView(view, R.id.message_tv_notice_btn, "field 'messageTvNoticeBtn'", TextView.class);
    view2131231612 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views only fill fields and get no click handling. A missing id or wrong type fails
    // here.
    target.messageNoticeLayout = Utils.findRequiredViewAsType(source, R.id.message_notice_layout, "field 'messageNoticeLayout'", RelativeLayout.class);
    target.messageManagerRv = Utils.findRequiredViewAsType(source, R.id.message_manager_rv, "field 'messageManagerRv'", RecyclerView.class);
    target.mLayoutMain = Utils.findRequiredViewAsType(source, R.id.message_manager_main, "field 'mLayoutMain'", RelativeLayout.class);
    target.messageRefreshLayout = Utils.findRequiredViewAsType(source, R.id.message_refresh_layout, "field 'messageRefreshLayout'", SmartRefreshLayout.class);
    target.includeStateLayout = Utils.findRequiredViewAsType(source, R.id.include_state_layout, "field 'includeStateLayout'", RelativeLayout.class);
  }

  /**
   * A second call throws, because target is set to null before anything else.
   */
  @Override
  public void unbind() {
    MsgManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.btnRight = null;
    target.messageIvNoticeClose = null;
    target.messageTvNoticeTip = null;
    target.messageTvNoticeBtn = null;
    target.messageNoticeLayout = null;
    target.messageManagerRv = null;
    target.mLayoutMain = null;
    target.messageRefreshLayout = null;
    target.includeStateLayout = null;

    // Removing listeners releases the callbacks that capture target, so the views stop holding the
    // activity.
    view2131230846.setOnClickListener(null);
    view2131230846 = null;
    view2131230847.setOnClickListener(null);
    view2131230847 = null;
    view2131231606.setOnClickListener(null);
    view2131231606 = null;
    view2131231612.setOnClickListener(null);
    view2131231612 = null;
  }
}
