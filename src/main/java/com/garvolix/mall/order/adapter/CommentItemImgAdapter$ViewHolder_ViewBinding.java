/*
 * Fills the image field of a comment-image row holder from its item view, and clears it again on
 * unbind.
 */
package com.garvolix.mall.order.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvolix.mall.R;

public class CommentItemImgAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommentItemImgAdapter.ViewHolder target;

  public CommentItemImgAdapter$ViewHolder_ViewBinding(CommentItemImgAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the source view has no child with this id.
    target.itemCommentIv = Utils.findRequiredViewAsType(source, R.id.item_comment_iv, "field 'itemCommentIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    CommentItemImgAdapter.ViewHolder target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemCommentIv = null;
  }
}
