/*
 * Binds the customer-service screen's views to fields of a CustomerServiceActivity and routes
 * clicks on six of its views to that activity's single onViewClicked method, using ButterKnife's
 * Unbinder contract. The constructor looks up every view under a root view and casts each one to
 * its field's type. It also keeps each clickable view in its own field so that unbind can detach
 * its listener later. unbind is meant to run once after construction: it nulls the activity's view
 * fields and listeners, and a second call throws.
 */
package com.garvolix.mall.main.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvolix.mall.R;

public class CustomerServiceActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, which is how a repeated unbind
   * is detected.
   */
  private CustomerServiceActivity target;

  /**
   * Each of the six View fields holds one clickable view only so that unbind can clear its
   * listener; none is read anywhere else.
   */
  private View view2131755258;

  private View view2131755260;

  private View view2131755290;

  private View view2131755291;

  private View view2131755292;

  private View view2131755320;

  public CustomerServiceActivity_ViewBinding(CustomerServiceActivity target) {
    // Uses the window's decor view as the search root, so every bound id must lie somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public CustomerServiceActivity_ViewBinding(final CustomerServiceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is not under source, so a
    // layout missing any of these ids breaks binding at construction rather than later.
    view = Utils.findRequiredView(source, R.id.customer_edt_content, "field 'mEdtContent' and method 'onViewClicked'");
    target.mEdtContent = Utils.castView(view, R.id.customer_edt_content, "field 'mEdtContent'", EditText.class);
    view2131755258 = view;
    // The debouncing listener drops a click that follows another before it has been released, so a
    // quick double tap yields one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners forward to the same method with the clicked view, so onViewClicked has
        // to tell them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    target.mLayoutMore = Utils.findRequiredViewAsType(source, R.id.customer_layout_more, "field 'mLayoutMore'", LinearLayout.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.customer_layout, "field 'mLayout'", RelativeLayout.class);
    target.mLayoutBelowRv = Utils.findRequiredViewAsType(source, R.id.customer_layout_below_rv, "field 'mLayoutBelowRv'", RelativeLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.customer_rv, "field 'mRv'", RecyclerView.class);
    target.mLayoutSuccess = Utils.findRequiredViewAsType(source, R.id.customer_layout_success, "field 'mLayoutSuccess'", LinearLayout.class);
    target.mStateLayout = Utils.findRequiredViewAsType(source, R.id.include_state_layout, "field 'mStateLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.customer_btn_more, "field 'mIvBtnMore' and method 'onViewClicked'");
    target.mIvBtnMore = Utils.castView(view, R.id.customer_btn_more, "field 'mIvBtnMore'", ImageView.class);
    view2131755260 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // vFoot is kept as a plain View, so no cast is needed.
    target.vFoot = Utils.findRequiredView(source, R.id.v_foot, "field 'vFoot'");
    target.mLayoutInput = Utils.findRequiredViewAsType(source, R.id.customer_layout_input, "field 'mLayoutInput'", RelativeLayout.class);
    // The back button and the three views after it get only a listener, with no field on the
    // activity.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    view2131755320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_btn_send, "method 'onViewClicked'");
    view2131755290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_layout_pic, "method 'onViewClicked'");
    view2131755291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_layout_order, "method 'onViewClicked'");
    view2131755292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CustomerServiceActivity target = this.target;
    // A second unbind finds target already null and throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtContent = null;
    target.mLayoutMore = null;
    target.mLayout = null;
    target.mLayoutBelowRv = null;
    target.mRv = null;
    target.mLayoutSuccess = null;
    target.mStateLayout = null;
    target.mIvBtnMore = null;
    target.vFoot = null;
    target.mLayoutInput = null;

    // Removing each listener drops the anonymous listener's captured reference to the activity, so
    // views that outlive the binding no longer hold it.
    view2131755258.setOnClickListener(null);
    view2131755258 = null;
    view2131755260.setOnClickListener(null);
    view2131755260 = null;
    view2131755320.setOnClickListener(null);
    view2131755320 = null;
    view2131755290.setOnClickListener(null);
    view2131755290 = null;
    view2131755291.setOnClickListener(null);
    view2131755291 = null;
    view2131755292.setOnClickListener(null);
    view2131755292 = null;
  }
}
