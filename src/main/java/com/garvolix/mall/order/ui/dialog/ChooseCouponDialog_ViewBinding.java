/*
 * Connects the dialog's annotated fields to views in its layout and routes clicks on four views to
 * onViewClicked. The constructor searches the root view it is given, so it must run after the
 * layout is set. Every lookup is required, so a missing or wrongly typed view fails at bind time
 * with the field named in the message. unbind reverses this once: it clears the fields and removes
 * the four click listeners.
 */
package com.garvolix.mall.order.ui.dialog;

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

public class ChooseCouponDialog_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind call is detected.
   */
  private ChooseCouponDialog target;

  /**
   * The four click targets are kept here so unbind can still reach them to remove their listeners
   * after the dialog's fields are nulled.
   */
  private View dialogIvCloseView;

  private View couponLayoutTagAvailableView;

  private View couponLayoutTagNoAvailableView;

  private View couponBtnNoUseView;

  public ChooseCouponDialog_ViewBinding(ChooseCouponDialog target) {
    // The search root is the decor view of the dialog's window, so the window must already hold
    // the content view.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseCouponDialog_ViewBinding(final ChooseCouponDialog target, View source) {
    this.target = target;

    target.dialogReceiveDiscountTitle = Utils.findRequiredViewAsType(source, R.id.dialog_receive_discount_title, "field 'dialogReceiveDiscountTitle'", TextView.class);
    View view;
    // This description appears in the error if the view is missing, naming both the field and the
    // click method that depend on it.
    view = Utils.findRequiredView(source, R.id.dialog_iv_close, "field 'dialogIvClose' and method 'onViewClicked'");
    target.dialogIvClose = Utils.castView(view, R.id.dialog_iv_close, "field 'dialogIvClose'", ImageView.class);
    dialogIvCloseView = view;
    // The debouncing listener ignores a click that arrives right after another, so a quick double
    // tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.couponTvTagAvailable = Utils.findRequiredViewAsType(source, R.id.coupon_tv_tag_available, "field 'couponTvTagAvailable'", TextView.class);
    target.couponLineTagAvailable = Utils.findRequiredViewAsType(source, R.id.coupon_line_tag_available, "field 'couponLineTagAvailable'", TextView.class);
    view = Utils.findRequiredView(source, R.id.coupon_layout_tag_available, "field 'couponLayoutTagAvailable' and method 'onViewClicked'");
    target.couponLayoutTagAvailable = Utils.castView(view, R.id.coupon_layout_tag_available, "field 'couponLayoutTagAvailable'", LinearLayout.class);
    couponLayoutTagAvailableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.couponTvTagNoAvailable = Utils.findRequiredViewAsType(source, R.id.coupon_tv_tag_no_available, "field 'couponTvTagNoAvailable'", TextView.class);
    target.couponLineTagNoAvailable = Utils.findRequiredViewAsType(source, R.id.coupon_line_tag_no_available, "field 'couponLineTagNoAvailable'", TextView.class);
    view = Utils.findRequiredView(source, R.id.coupon_layout_tag_no_available, "field 'couponLayoutTagNoAvailable' and method 'onViewClicked'");
    target.couponLayoutTagNoAvailable = Utils.castView(view, R.id.coupon_layout_tag_no_available, "field 'couponLayoutTagNoAvailable'", LinearLayout.class);
    couponLayoutTagNoAvailableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.couponLayoutTag = Utils.findRequiredViewAsType(source, R.id.coupon_layout_tag, "field 'couponLayoutTag'", LinearLayout.class);
    target.couponRvAvailable = Utils.findRequiredViewAsType(source, R.id.coupon_rv_available, "field 'couponRvAvailable'", RecyclerView.class);
    target.couponRvNoAvailable = Utils.findRequiredViewAsType(source, R.id.coupon_rv_no_available, "field 'couponRvNoAvailable'", RecyclerView.class);
    target.includeStateLayout = Utils.findRequiredViewAsType(source, R.id.include_state_layout, "field 'includeStateLayout'", RelativeLayout.class);
    // This button has no field in the dialog, so it is only looked up and kept so its listener can
    // be removed later.
    view = Utils.findRequiredView(source, R.id.coupon_btn_no_use, "method 'onViewClicked'");
    couponBtnNoUseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ChooseCouponDialog target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogReceiveDiscountTitle = null;
    target.dialogIvClose = null;
    target.couponTvTagAvailable = null;
    target.couponLineTagAvailable = null;
    target.couponLayoutTagAvailable = null;
    target.couponTvTagNoAvailable = null;
    target.couponLineTagNoAvailable = null;
    target.couponLayoutTagNoAvailable = null;
    target.couponLayoutTag = null;
    target.couponRvAvailable = null;
    target.couponRvNoAvailable = null;
    target.includeStateLayout = null;

    // The stored views are used here because the matching dialog fields were just cleared.
    dialogIvCloseView.setOnClickListener(null);
    dialogIvCloseView = null;
    couponLayoutTagAvailableView.setOnClickListener(null);
    couponLayoutTagAvailableView = null;
    couponLayoutTagNoAvailableView.setOnClickListener(null);
    couponLayoutTagNoAvailableView = null;
    couponBtnNoUseView.setOnClickListener(null);
    couponBtnNoUseView = null;
  }
}
