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
 * Binds MsgTypeActivity's fields under a view tree. Only the back button gets a click handler.
 */
public class MsgTypeActivity_ViewBinding implements Unbinder {
  private MsgTypeActivity target;

  private View view2131230846;

  public MsgTypeActivity_ViewBinding(MsgTypeActivity target) {
    // Looks up ids under the window's decor view, so they must be present in the activity window.
    this(target, target.getWindow().getDecorView());
  }

  public MsgTypeActivity_ViewBinding(final MsgTypeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    view2131230846 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no argument, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.messageListRv = Utils.findRequiredViewAsType(source, R.id.message_list_rv, "field 'messageListRv'", RecyclerView.class);
    target.messageRefreshLayout = Utils.findRequiredViewAsType(source, R.id.message_refresh_layout, "field 'messageRefreshLayout'", SmartRefreshLayout.class);
    target.includeStateLayout = Utils.findRequiredViewAsType(source, R.id.include_state_layout, "field 'includeStateLayout'", RelativeLayout.class);
    target.mLayoutMain = Utils.findRequiredViewAsType(source, R.id.message_manager_main, "field 'mLayoutMain'", RelativeLayout.class);
  }

  /**
   * Throws if called twice. It clears all fields and removes the back button's listener so the
   * view no longer refers to the activity.
   */
  @Override
  public void unbind() {
    MsgTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.messageListRv = null;
    target.messageRefreshLayout = null;
    target.includeStateLayout = null;
    target.mLayoutMain = null;

    view2131230846.setOnClickListener(null);
    view2131230846 = null;
  }
}
