/*
 * Connects the receive-coupon dialog to its layout. It fills the title, list and state-layout
 * fields and makes the close icon call the dialog's onViewClicked. unbind() clears the three
 * fields and the listener, and a second call throws.
 */
package com.garvolix.mall.goods.ui.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvolix.mall.R;

public class ReceiveCouponDialog_ViewBinding implements Unbinder {
  private ReceiveCouponDialog target;

  private View dialogIvCloseView;

  public ReceiveCouponDialog_ViewBinding(ReceiveCouponDialog target) {
    // Searches from the decor view of the dialog's window, so the content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ReceiveCouponDialog_ViewBinding(final ReceiveCouponDialog target, View source) {
    this.target = target;

    View view;
    target.dialogReceiveDiscountTitle = Utils.findRequiredViewAsType(source, R.id.dialog_receive_discount_title, "field 'dialogReceiveDiscountTitle'", TextView.class);
    target.dialogReceiveDiscountRv = Utils.findRequiredViewAsType(source, R.id.dialog_receive_discount_rv, "field 'dialogReceiveDiscountRv'", RecyclerView.class);
    target.includeStateLayout = Utils.findRequiredViewAsType(source, R.id.include_state_layout, "field 'includeStateLayout'", RelativeLayout.class);
    // The close icon has no field; it is kept here only so that unbind() can remove its listener.
    view = Utils.findRequiredView(source, R.id.dialog_iv_close, "method 'onViewClicked'");
    dialogIvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The dialog's handler takes no arguments, so the clicked view is not passed on, and each
        // click just closes the dialog.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ReceiveCouponDialog target = this.target;
    // A null target means unbind() already ran, so the call fails here and nothing is cleared
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogReceiveDiscountTitle = null;
    target.dialogReceiveDiscountRv = null;
    target.includeStateLayout = null;

    dialogIvCloseView.setOnClickListener(null);
    dialogIvCloseView = null;
  }
}
