/*
 * Connects the annotated fields of a CommentViewHolder to the views of its row, and can later
 * release them. ButterKnife.bind in the holder's constructor leads to this constructor. Each
 * lookup checks both the id and the expected type, and throws an exception naming the field when
 * the view is missing or of another type. unbind then sets every field it filled back to null.
 */
package com.garvolix.mall.main.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvolix.mall.R;

public class CommentViewHolder_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor and cleared by unbind, so a null value marks the bindings as
   * released.
   */
  private CommentViewHolder target;

  @UiThread
  public CommentViewHolder_ViewBinding(CommentViewHolder target, View source) {
    this.target = target;

    // The quoted field names appear only in the error message raised when a lookup fails.
    target.commentIvUserIcon = Utils.findRequiredViewAsType(source, R.id.comment_iv_user_icon, "field 'commentIvUserIcon'", ImageView.class);
    target.commentTvUserName = Utils.findRequiredViewAsType(source, R.id.comment_tv_user_name, "field 'commentTvUserName'", TextView.class);
    target.commentLlStars = Utils.findRequiredViewAsType(source, R.id.comment_ll_stars, "field 'commentLlStars'", LinearLayout.class);
    target.commentTvTime = Utils.findRequiredViewAsType(source, R.id.comment_tv_time, "field 'commentTvTime'", TextView.class);
    target.commentLlUsers = Utils.findRequiredViewAsType(source, R.id.comment_ll_users, "field 'commentLlUsers'", LinearLayout.class);
    target.commentTvCommentContent = Utils.findRequiredViewAsType(source, R.id.comment_tv_comment_content, "field 'commentTvCommentContent'", TextView.class);
    target.commentTvCommentTypeTip = Utils.findRequiredViewAsType(source, R.id.comment_tv_comment_type_tip, "field 'commentTvCommentTypeTip'", TextView.class);
    target.commentTvCommentType = Utils.findRequiredViewAsType(source, R.id.comment_tv_comment_type, "field 'commentTvCommentType'", TextView.class);
    target.commentItemRv = Utils.findRequiredViewAsType(source, R.id.comment_item_rv, "field 'commentItemRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentViewHolder target = this.target;
    // A second unbind is refused with IllegalStateException rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind call hits the check above.
    this.target = null;

    target.commentIvUserIcon = null;
    target.commentTvUserName = null;
    target.commentLlStars = null;
    target.commentTvTime = null;
    target.commentLlUsers = null;
    target.commentTvCommentContent = null;
    target.commentTvCommentTypeTip = null;
    target.commentTvCommentType = null;
    target.commentItemRv = null;
  }
}
