/*
 * Wires FeedbackFragment to its layout with ButterKnife. The constructor looks up each annotated
 * view in source, assigns it to the fragment's fields and hooks the submit button to
 * onViewClicked. unbind reverses this by clearing the fields and the click listener, and it may
 * run only once.
 */
package com.garvolix.mall.my.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvolix.mall.R;

public class FeedbackFragment_ViewBinding implements Unbinder {
  private FeedbackFragment target;

  /**
   * Kept only so that unbind can remove the click listener from the submit button.
   */
  private View view7f080165;

  public FeedbackFragment_ViewBinding(final FeedbackFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or of the wrong type, and the quoted text names the
    // field in that error.
    target.feedbackContentTip = Utils.findRequiredViewAsType(source, R.id.feedback_content_tip, "field 'feedbackContentTip'", TextView.class);
    target.feedbackEtContent = Utils.findRequiredViewAsType(source, R.id.feedback_et_content, "field 'feedbackEtContent'", EditText.class);
    target.feedbackTvContentLimit = Utils.findRequiredViewAsType(source, R.id.feedback_tv_content_limit, "field 'feedbackTvContentLimit'", TextView.class);
    target.feedbackPhoneTip = Utils.findRequiredViewAsType(source, R.id.feedback_phone_tip, "field 'feedbackPhoneTip'", TextView.class);
    target.feedbackEtPhone = Utils.findRequiredViewAsType(source, R.id.feedback_et_phone, "field 'feedbackEtPhone'", EditText.class);
    // The submit button is first found as a plain View so that one reference can take the listener
    // and be stored, then it is cast to TextView for the field.
    view = Utils.findRequiredView(source, R.id.feedback_btn_sumbit, "field 'feedbackBtnSumbit' and method 'onViewClicked'");
    target.feedbackBtnSumbit = Utils.castView(view, R.id.feedback_btn_sumbit, "field 'feedbackBtnSumbit'", TextView.class);
    view7f080165 = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, which limits
    // duplicate submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackFragment target = this.target;
    // A second unbind call fails here instead of clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedbackContentTip = null;
    target.feedbackEtContent = null;
    target.feedbackTvContentLimit = null;
    target.feedbackPhoneTip = null;
    target.feedbackEtPhone = null;
    target.feedbackBtnSumbit = null;

    // Removing the listener stops the button from calling back into the fragment after unbinding.
    view7f080165.setOnClickListener(null);
    view7f080165 = null;
  }
}
