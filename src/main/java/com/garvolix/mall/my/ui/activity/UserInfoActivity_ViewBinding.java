/*
 * Generated ButterKnife binder that connects the user-info screen's layout to a UserInfoActivity.
 * The constructor looks up every required view by id, writes it into the matching activity field,
 * and attaches a debounced click listener to five views (back button, avatar, name row, address
 * row and logout button). Each of those listeners forwards to the activity's single onViewClicked,
 * so the handler must tell the views apart by id. unbind must run at most once after the
 * constructor. It clears the activity's fields and detaches the five listeners, which the binder
 * keeps in its own fields for that purpose.
 */
package com.garvolix.mall.my.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvolix.mall.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private UserInfoActivity target;

  /**
   * Kept only so unbind can detach the back button's click listener; the same pattern holds for
   * the other four View fields below.
   */
  private View btnBackView;

  private View userInfoIvAvatarView;

  private View userInfoNameLayoutView;

  private View userInfoAddressLayoutView;

  private View userInfoBtnLogoutView;

  /**
   * Uses the window's decor view as the search root, so ids are looked up across the whole
   * activity view tree; the window must already have content when this runs.
   */
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method in that error message.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap on back does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain field bindings with no click handler are looked up and cast in one call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.userInfoTvAvatarTip = Utils.findRequiredViewAsType(source, R.id.user_info_tv_avatar_tip, "field 'userInfoTvAvatarTip'", TextView.class);
    // The avatar image is both stored in a field and made clickable, so it goes through the
    // two-step find-then-cast path.
    view = Utils.findRequiredView(source, R.id.user_info_iv_avatar, "field 'userInfoIvAvatar' and method 'onViewClicked'");
    target.userInfoIvAvatar = Utils.castView(view, R.id.user_info_iv_avatar, "field 'userInfoIvAvatar'", ImageView.class);
    userInfoIvAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userInfoTvNameTip = Utils.findRequiredViewAsType(source, R.id.user_info_tv_name_tip, "field 'userInfoTvNameTip'", TextView.class);
    target.userInfoIvNameArrow = Utils.findRequiredViewAsType(source, R.id.user_info_iv_name_arrow, "field 'userInfoIvNameArrow'", ImageView.class);
    target.userInfoTvName = Utils.findRequiredViewAsType(source, R.id.user_info_tv_name, "field 'userInfoTvName'", TextView.class);
    // The whole name row, not just its text, receives the click, so taps on the label or arrow
    // also reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.user_info_name_layout, "field 'userInfoNameLayout' and method 'onViewClicked'");
    target.userInfoNameLayout = Utils.castView(view, R.id.user_info_name_layout, "field 'userInfoNameLayout'", RelativeLayout.class);
    userInfoNameLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userInfoTvAddressTip = Utils.findRequiredViewAsType(source, R.id.user_info_tv_address_tip, "field 'userInfoTvAddressTip'", TextView.class);
    target.userInfoIvAddressArrow = Utils.findRequiredViewAsType(source, R.id.user_info_iv_address_arrow, "field 'userInfoIvAddressArrow'", ImageView.class);
    target.userInfoTvAddress = Utils.findRequiredViewAsType(source, R.id.user_info_tv_address, "field 'userInfoTvAddress'", TextView.class);
    // Same as the name row: the address RelativeLayout as a whole is the click target.
    view = Utils.findRequiredView(source, R.id.user_info_address_layout, "field 'userInfoAddressLayout' and method 'onViewClicked'");
    target.userInfoAddressLayout = Utils.castView(view, R.id.user_info_address_layout, "field 'userInfoAddressLayout'", RelativeLayout.class);
    userInfoAddressLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_btn_logout, "field 'userInfoBtnLogout' and method 'onViewClicked'");
    // The logout control is cast to TextView, so the layout element must be a TextView or a
    // subclass of it.
    target.userInfoBtnLogout = Utils.castView(view, R.id.user_info_btn_logout, "field 'userInfoBtnLogout'", TextView.class);
    userInfoBtnLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.includeProgressLoading = Utils.findRequiredViewAsType(source, R.id.include_progress_loading, "field 'includeProgressLoading'", RelativeLayout.class);
    // The field name and the layout id differ here, so renaming either side needs care to keep
    // them paired.
    target.mLayoutMain = Utils.findRequiredViewAsType(source, R.id.user_info_layout, "field 'mLayoutMain'", RelativeLayout.class);
    // The layout id is spelled layout_seccess, and the binding must match that spelling exactly.
    target.mLayoutSuccess = Utils.findRequiredViewAsType(source, R.id.layout_seccess, "field 'mLayoutSuccess'", LinearLayout.class);
    target.includeStateLayout = Utils.findRequiredViewAsType(source, R.id.include_state_layout, "field 'includeStateLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // The target is cleared before any fields are touched, so a second unbind call fails here
    // instead of dereferencing released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.userInfoTvAvatarTip = null;
    target.userInfoIvAvatar = null;
    target.userInfoTvNameTip = null;
    target.userInfoIvNameArrow = null;
    target.userInfoTvName = null;
    target.userInfoNameLayout = null;
    target.userInfoTvAddressTip = null;
    target.userInfoIvAddressArrow = null;
    target.userInfoTvAddress = null;
    target.userInfoAddressLayout = null;
    target.userInfoBtnLogout = null;
    target.includeProgressLoading = null;
    target.mLayoutMain = null;
    target.mLayoutSuccess = null;
    target.includeStateLayout = null;

    // Removing the listeners releases the anonymous listener objects, which hold a reference to
    // the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    userInfoIvAvatarView.setOnClickListener(null);
    userInfoIvAvatarView = null;
    userInfoNameLayoutView.setOnClickListener(null);
    userInfoNameLayoutView = null;
    userInfoAddressLayoutView.setOnClickListener(null);
    userInfoAddressLayoutView = null;
    userInfoBtnLogoutView.setOnClickListener(null);
    userInfoBtnLogoutView = null;
  }
}
