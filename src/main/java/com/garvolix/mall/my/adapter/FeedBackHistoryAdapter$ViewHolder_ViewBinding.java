/*
 * Connects the nine views of a feedback history row to the fields of
 * FeedBackHistoryAdapter.ViewHolder, and clears them again in unbind. The constructor assigns each
 * looked-up view into the holder. unbind drops the held target first and then nulls the same
 * fields.
 */
package com.garvolix.mall.my.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvolix.mall.R;

public class FeedBackHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null so that a repeated unbind can be detected.
   */
  private FeedBackHistoryAdapter.ViewHolder target;

  /**
   * Each required lookup throws if source has no view with the id, naming the field in the
   * message. A row layout missing any of these ids therefore fails as soon as the holder is built.
   */
  @UiThread
  public FeedBackHistoryAdapter$ViewHolder_ViewBinding(FeedBackHistoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.itemFeedbackContentTip = Utils.findRequiredViewAsType(source, R.id.item_feedback_content_tip, "field 'itemFeedbackContentTip'", TextView.class);
    target.itemFeedbackContentTime = Utils.findRequiredViewAsType(source, R.id.item_feedback_content_time, "field 'itemFeedbackContentTime'", TextView.class);
    target.itemFeedbackContent = Utils.findRequiredViewAsType(source, R.id.item_feedback_content, "field 'itemFeedbackContent'", TextView.class);
    target.itemFeedbackContentLayout = Utils.findRequiredViewAsType(source, R.id.item_feedback_content_layout, "field 'itemFeedbackContentLayout'", RelativeLayout.class);
    // The divider is looked up without a class check because its field is a plain View. All the
    // other lookups also verify the view's class.
    target.itemFeedbackLine = Utils.findRequiredView(source, R.id.item_feedback_line, "field 'itemFeedbackLine'");
    target.itemFeedbackReplyTip = Utils.findRequiredViewAsType(source, R.id.item_feedback_reply_tip, "field 'itemFeedbackReplyTip'", TextView.class);
    target.itemFeedbackReplyTime = Utils.findRequiredViewAsType(source, R.id.item_feedback_reply_time, "field 'itemFeedbackReplyTime'", TextView.class);
    target.itemFeedbackReply = Utils.findRequiredViewAsType(source, R.id.item_feedback_reply, "field 'itemFeedbackReply'", TextView.class);
    target.itemFeedbackReplyLayout = Utils.findRequiredViewAsType(source, R.id.item_feedback_reply_layout, "field 'itemFeedbackReplyLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackHistoryAdapter.ViewHolder target = this.target;
    // Throws on a second unbind, since the first one already cleared this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemFeedbackContentTip = null;
    target.itemFeedbackContentTime = null;
    target.itemFeedbackContent = null;
    target.itemFeedbackContentLayout = null;
    target.itemFeedbackLine = null;
    target.itemFeedbackReplyTip = null;
    target.itemFeedbackReplyTime = null;
    target.itemFeedbackReply = null;
    target.itemFeedbackReplyLayout = null;
  }
}
