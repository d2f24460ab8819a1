/*
 * Binds the views of the recharge center screen to fields of a RechargeCenterActivity and routes
 * their clicks back to it. The two-argument constructor looks up each view by layout id in a root
 * view, casts it and stores it in a field of the activity. On eleven clickable views it installs a
 * debouncing listener that forwards to the activity's single onViewClicked method, and it keeps
 * those views in its own fields. unbind later nulls the activity's fields and detaches those
 * listeners; it may be called only once per binding.
 */
package com.garvolix.mall.recharge.ui.activity;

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

public class RechargeCenterActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; it stays set until unbind, and null afterwards marks
   * the binding as already cleared.
   */
  private RechargeCenterActivity target;

  /**
   * These private copies of the clickable views exist because unbind nulls the activity's fields
   * first and still needs the views to remove their listeners.
   */
  private View btnBackView;
  private View rechargeEtPhoneNumView;
  private View rechargeIvEditView;
  private View rechargeLayoutContactsView;
  private View rechargeLayoutMoreView;
  private View rechargeIvCouponsView;
  private View rechargeLayoutCouponsView;
  private View rechargeLayoutReduceView;
  private View rechargeBtnRechargeView;
  private View rechargeBtnCleanView;
  private View rechargeIvCleanView;

  public RechargeCenterActivity_ViewBinding(RechargeCenterActivity target) {
    // Searches the whole window's decor view, so the activity's content layout must already be
    // set, or the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Views are bound in a fixed order; if a lookup fails partway, the fields assigned before it
   * stay set on the activity and no binding object is returned to unbind them.
   */
  public RechargeCenterActivity_ViewBinding(final RechargeCenterActivity target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view, so it can be cast into the activity field
    // and also kept for unbind.
    View view;
    // findRequiredView throws if no view with this id exists under source, and the quoted
    // description names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    // castView checks that the found view really is an ImageView, and otherwise fails with an
    // error naming the field.
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    // The debouncing listener drops further clicks that arrive while one click is still being
    // handled, so a quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every bound click lands in this one method, which must tell the views apart, for example
        // by v.getId().
        target.onViewClicked(v);
      }
    });
    // Views that only need a field reference are found and cast in one call, with no listener and
    // no copy kept here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The phone number EditText also gets a click listener, so taps on the input field reach
    // onViewClicked as well.
    view = Utils.findRequiredView(source, R.id.recharge_et_phone_num, "field 'rechargeEtPhoneNum' and method 'onViewClicked'");
    target.rechargeEtPhoneNum = Utils.castView(view, R.id.recharge_et_phone_num, "field 'rechargeEtPhoneNum'", EditText.class);
    rechargeEtPhoneNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rechargeTvPhoneTip = Utils.findRequiredViewAsType(source, R.id.recharge_tv_phone_tip, "field 'rechargeTvPhoneTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.recharge_iv_edit, "field 'rechargeIvEdit' and method 'onViewClicked'");
    target.rechargeIvEdit = Utils.castView(view, R.id.recharge_iv_edit, "field 'rechargeIvEdit'", ImageView.class);
    rechargeIvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rechargeIvContacts = Utils.findRequiredViewAsType(source, R.id.recharge_iv_contacts, "field 'rechargeIvContacts'", ImageView.class);
    target.rechargeTvContacts = Utils.findRequiredViewAsType(source, R.id.recharge_tv_contacts, "field 'rechargeTvContacts'", TextView.class);
    view = Utils.findRequiredView(source, R.id.recharge_layout_contacts, "field 'rechargeLayoutContacts' and method 'onViewClicked'");
    target.rechargeLayoutContacts = Utils.castView(view, R.id.recharge_layout_contacts, "field 'rechargeLayoutContacts'", LinearLayout.class);
    rechargeLayoutContactsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only the RecyclerView is bound here; its layout manager and adapter must be set by the
    // activity.
    target.rechargeRvPhoneBill = Utils.findRequiredViewAsType(source, R.id.recharge_rv_phone_bill, "field 'rechargeRvPhoneBill'", RecyclerView.class);
    target.rechargeTvMore = Utils.findRequiredViewAsType(source, R.id.recharge_tv_more, "field 'rechargeTvMore'", TextView.class);
    target.rechargeIvMore = Utils.findRequiredViewAsType(source, R.id.recharge_iv_more, "field 'rechargeIvMore'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.recharge_layout_more, "field 'rechargeLayoutMore' and method 'onViewClicked'");
    target.rechargeLayoutMore = Utils.castView(view, R.id.recharge_layout_more, "field 'rechargeLayoutMore'", LinearLayout.class);
    rechargeLayoutMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_iv_coupons, "field 'rechargeIvCoupons' and method 'onViewClicked'");
    target.rechargeIvCoupons = Utils.castView(view, R.id.recharge_iv_coupons, "field 'rechargeIvCoupons'", ImageView.class);
    rechargeIvCouponsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rechargeTvCoupons = Utils.findRequiredViewAsType(source, R.id.recharge_tv_coupons, "field 'rechargeTvCoupons'", TextView.class);
    view = Utils.findRequiredView(source, R.id.recharge_layout_coupons, "field 'rechargeLayoutCoupons' and method 'onViewClicked'");
    target.rechargeLayoutCoupons = Utils.castView(view, R.id.recharge_layout_coupons, "field 'rechargeLayoutCoupons'", LinearLayout.class);
    rechargeLayoutCouponsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rechargeIvReduce = Utils.findRequiredViewAsType(source, R.id.recharge_iv_reduce, "field 'rechargeIvReduce'", ImageView.class);
    target.rechargeTvReduce = Utils.findRequiredViewAsType(source, R.id.recharge_tv_reduce, "field 'rechargeTvReduce'", TextView.class);
    view = Utils.findRequiredView(source, R.id.recharge_layout_reduce, "field 'rechargeLayoutReduce' and method 'onViewClicked'");
    target.rechargeLayoutReduce = Utils.castView(view, R.id.recharge_layout_reduce, "field 'rechargeLayoutReduce'", LinearLayout.class);
    rechargeLayoutReduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_btn_recharge, "field 'rechargeBtnRecharge' and method 'onViewClicked'");
    target.rechargeBtnRecharge = Utils.castView(view, R.id.recharge_btn_recharge, "field 'rechargeBtnRecharge'", TextView.class);
    rechargeBtnRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rechargeTvMovieMember = Utils.findRequiredViewAsType(source, R.id.recharge_tv_movie_member, "field 'rechargeTvMovieMember'", TextView.class);
    target.rechargeRvMovieMember = Utils.findRequiredViewAsType(source, R.id.recharge_rv_movie_member, "field 'rechargeRvMovieMember'", RecyclerView.class);
    target.rechargeLayoutMovieMember = Utils.findRequiredViewAsType(source, R.id.recharge_layout_movie_member, "field 'rechargeLayoutMovieMember'", LinearLayout.class);
    // The pull-to-refresh container comes from the SmartRefreshLayout library and is bound like
    // any other typed view.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.recharge_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // This id and include_progress_loading below point at views in included layouts, and the
    // lookup fails unless the includes keep those ids in this hierarchy.
    target.includeStateLayout = Utils.findRequiredViewAsType(source, R.id.include_state_layout, "field 'includeStateLayout'", RelativeLayout.class);
    target.mLayoutMain = Utils.findRequiredViewAsType(source, R.id.recharge_main, "field 'mLayoutMain'", RelativeLayout.class);
    target.rechargeLayoutInput = Utils.findRequiredViewAsType(source, R.id.recharge_layout_input, "field 'rechargeLayoutInput'", RelativeLayout.class);
    target.rechargeLayoutDiscount = Utils.findRequiredViewAsType(source, R.id.recharge_layout_discount, "field 'rechargeLayoutDiscount'", RelativeLayout.class);
    target.rechargeRvPhoneHistory = Utils.findRequiredViewAsType(source, R.id.recharge_rv_phone_history, "field 'rechargeRvPhoneHistory'", RecyclerView.class);
    target.rechargeLayoutPhoneHistory = Utils.findRequiredViewAsType(source, R.id.recharge_layout_phone_history, "field 'rechargeLayoutPhoneHistory'", RelativeLayout.class);
    target.mLayoutLoading = Utils.findRequiredViewAsType(source, R.id.include_progress_loading, "field 'mLayoutLoading'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.recharge_btn_clean, "field 'rechargeBtnClean' and method 'onViewClicked'");
    target.rechargeBtnClean = Utils.castView(view, R.id.recharge_btn_clean, "field 'rechargeBtnClean'", TextView.class);
    rechargeBtnCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_iv_clean, "field 'rechargeIvClean' and method 'onViewClicked'");
    target.rechargeIvClean = Utils.castView(view, R.id.recharge_iv_clean, "field 'rechargeIvClean'", ImageView.class);
    rechargeIvCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound with findRequiredView and no cast, so the divider may be a view of any type.
    target.rechargeVLine = Utils.findRequiredView(source, R.id.recharge_v_split_line, "field 'rechargeVLine'");
  }

  /**
   * Clears every reference this binding made; call it when the activity's views are no longer
   * used, for example on destroy.
   */
  @Override
  public void unbind() {
    RechargeCenterActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are touched, so even if a later step threw, a retry would report
    // the bindings as cleared.
    this.target = null;

    // After these assignments any activity code that still reads a view field gets null, so view
    // access must stop before unbind.
    target.btnBack = null;
    target.tvTitle = null;
    target.rechargeEtPhoneNum = null;
    target.rechargeTvPhoneTip = null;
    target.rechargeIvEdit = null;
    target.rechargeIvContacts = null;
    target.rechargeTvContacts = null;
    target.rechargeLayoutContacts = null;
    target.rechargeRvPhoneBill = null;
    target.rechargeTvMore = null;
    target.rechargeIvMore = null;
    target.rechargeLayoutMore = null;
    target.rechargeIvCoupons = null;
    target.rechargeTvCoupons = null;
    target.rechargeLayoutCoupons = null;
    target.rechargeIvReduce = null;
    target.rechargeTvReduce = null;
    target.rechargeLayoutReduce = null;
    target.rechargeBtnRecharge = null;
    target.rechargeTvMovieMember = null;
    target.rechargeRvMovieMember = null;
    target.rechargeLayoutMovieMember = null;
    target.mRefreshLayout = null;
    target.includeStateLayout = null;
    target.mLayoutMain = null;
    target.rechargeLayoutInput = null;
    target.rechargeLayoutDiscount = null;
    target.rechargeRvPhoneHistory = null;
    target.rechargeLayoutPhoneHistory = null;
    target.mLayoutLoading = null;
    target.rechargeBtnClean = null;
    target.rechargeIvClean = null;
    target.rechargeVLine = null;

    // The listeners hold the activity through the captured target, so removing them drops the
    // views' reference back to the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    rechargeEtPhoneNumView.setOnClickListener(null);
    rechargeEtPhoneNumView = null;
    rechargeIvEditView.setOnClickListener(null);
    rechargeIvEditView = null;
    rechargeLayoutContactsView.setOnClickListener(null);
    rechargeLayoutContactsView = null;
    rechargeLayoutMoreView.setOnClickListener(null);
    rechargeLayoutMoreView = null;
    rechargeIvCouponsView.setOnClickListener(null);
    rechargeIvCouponsView = null;
    rechargeLayoutCouponsView.setOnClickListener(null);
    rechargeLayoutCouponsView = null;
    rechargeLayoutReduceView.setOnClickListener(null);
    rechargeLayoutReduceView = null;
    rechargeBtnRechargeView.setOnClickListener(null);
    rechargeBtnRechargeView = null;
    rechargeBtnCleanView.setOnClickListener(null);
    rechargeBtnCleanView = null;
    rechargeIvCleanView.setOnClickListener(null);
    rechargeIvCleanView = null;
  }
}
