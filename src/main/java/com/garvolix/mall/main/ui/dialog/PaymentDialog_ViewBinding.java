/*
 * ButterKnife binding class for PaymentDialog. It assigns the six annotated view fields from the
 * layout and routes clicks on the close icon and the payment button to onViewClicked. Lookups
 * happen eagerly in the constructor and throw for any missing view. unbind nulls every field and
 * both listeners, and throws if called a second time.
 */
package com.garvolix.mall.main.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvolix.mall.R;

public class PaymentDialog_ViewBinding implements Unbinder {
  private PaymentDialog target;

  private View view2131231026;

  private View view2131231034;

  public PaymentDialog_ViewBinding(PaymentDialog target) {
    // Binds against the window's decor view, which holds the content only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public PaymentDialog_ViewBinding(final PaymentDialog target, View source) {
    this.target = target;

    View view;
    target.dialogPaymentTip = Utils.findRequiredViewAsType(source, R.id.dialog_payment_tip, "field 'dialogPaymentTip'", TextView.class);
    // The close icon is both a field and a click target, so it is looked up once, cast, and kept
    // in view2131231026 for unbind.
    view = Utils.findRequiredView(source, R.id.dialog_iv_close, "field 'dialogIvClose' and method 'onViewClicked'");
    target.dialogIvClose = Utils.castView(view, R.id.dialog_iv_close, "field 'dialogIvClose'", ImageView.class);
    view2131231026 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRv = Utils.findRequiredViewAsType(source, R.id.dialog_payment_rv, "field 'mRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.dialog_payment_btn, "field 'dialogPaymentBtn' and method 'onViewClicked'");
    target.dialogPaymentBtn = Utils.castView(view, R.id.dialog_payment_btn, "field 'dialogPaymentBtn'", TextView.class);
    view2131231034 = view;
    // Debounced so that rapid repeat taps on the payment button do not each reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLayoutLoading = Utils.findRequiredViewAsType(source, R.id.include_progress_loading, "field 'mLayoutLoading'", RelativeLayout.class);
    target.includeStateLayout = Utils.findRequiredViewAsType(source, R.id.include_state_layout, "field 'includeStateLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PaymentDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogPaymentTip = null;
    target.dialogIvClose = null;
    target.mRv = null;
    target.dialogPaymentBtn = null;
    target.mLayoutLoading = null;
    target.includeStateLayout = null;

    // Detaching the listeners releases the reference to the dialog held by the anonymous listener
    // classes.
    view2131231026.setOnClickListener(null);
    view2131231026 = null;
    view2131231034.setOnClickListener(null);
    view2131231034 = null;
  }
}
