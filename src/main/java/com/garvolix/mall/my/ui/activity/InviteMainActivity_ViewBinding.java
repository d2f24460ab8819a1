/*
 * Connects InviteMainActivity to its layout. Nine views are stored on the activity's fields. Five
 * clickable views (invite, copy, rules, check-invite and back) all send clicks to the single
 * onViewClicked, passing the clicked view so the activity can branch on its id. Views that are
 * only click targets are held in this binding alone, so unbind can detach their listeners.
 * Construct after the content view is set: any missing id throws at once, and unbind may be called
 * only once.
 */
package com.garvolix.mall.my.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvolix.mall.R;
import com.garvolix.mall.my.ui.view.InviteVerticalTextView;

public class InviteMainActivity_ViewBinding implements Unbinder {
  private InviteMainActivity target;

  private View mBtnInviteView;

  private View mBtnCopyView;

  private View rulesView;

  private View checkInviteView;

  private View btnBackView;

  /**
   * The decor view as root covers the whole window's view tree.
   */
  public InviteMainActivity_ViewBinding(InviteMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InviteMainActivity_ViewBinding(final InviteMainActivity target, View source) {
    this.target = target;

    View view;
    // Invite and copy are both fields and click targets, so each is found once and then cast to
    // TextView for its field.
    view = Utils.findRequiredView(source, R.id.invite_btn_invite, "field 'mBtnInvite' and method 'onViewClicked'");
    target.mBtnInvite = Utils.castView(view, R.id.invite_btn_invite, "field 'mBtnInvite'", TextView.class);
    mBtnInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view. onViewClicked switches on its id, so every listener here
        // forwards it unchanged.
        target.onViewClicked(p0);
      }
    });
    target.mTvCode = Utils.findRequiredViewAsType(source, R.id.invite_tv_code, "field 'mTvCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.invite_btn_copy, "field 'mBtnCopy' and method 'onViewClicked'");
    target.mBtnCopy = Utils.castView(view, R.id.invite_btn_copy, "field 'mBtnCopy'", TextView.class);
    mBtnCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvRulesContent2 = Utils.findRequiredViewAsType(source, R.id.invite_rules_tv_content_2, "field 'mTvRulesContent2'", TextView.class);
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.invite_tv_message, "field 'mTvMessage'", InviteVerticalTextView.class);
    target.includeStateLayout = Utils.findRequiredViewAsType(source, R.id.include_state_layout, "field 'includeStateLayout'", RelativeLayout.class);
    target.mLayoutSuccess = Utils.findRequiredViewAsType(source, R.id.invite_layout_success, "field 'mLayoutSuccess'", RelativeLayout.class);
    target.mLayoutMessage = Utils.findRequiredViewAsType(source, R.id.invite_layout_message, "field 'mLayoutMessage'", LinearLayout.class);
    target.mLayoutCode = Utils.findRequiredViewAsType(source, R.id.invite_layout_code, "field 'mLayoutCode'", RelativeLayout.class);
    // Rules, check-invite and back have no field on the activity, so only this binding holds them;
    // that is why each is stored before its listener is set.
    view = Utils.findRequiredView(source, R.id.invite_btn_rules, "method 'onViewClicked'");
    rulesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_btn_check_invite, "method 'onViewClicked'");
    checkInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InviteMainActivity target = this.target;
    // Nulling target first makes a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnInvite = null;
    target.mTvCode = null;
    target.mBtnCopy = null;
    target.mTvRulesContent2 = null;
    target.mTvMessage = null;
    target.includeStateLayout = null;
    target.mLayoutSuccess = null;
    target.mLayoutMessage = null;
    target.mLayoutCode = null;

    // All five listeners capture the activity, so each one is cleared to release it; skipping one
    // would keep the activity reachable from that view.
    mBtnInviteView.setOnClickListener(null);
    mBtnInviteView = null;
    mBtnCopyView.setOnClickListener(null);
    mBtnCopyView = null;
    rulesView.setOnClickListener(null);
    rulesView = null;
    checkInviteView.setOnClickListener(null);
    checkInviteView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
