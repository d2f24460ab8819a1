/*
 * Fills the seven view fields of a CommentUploadAdapter.ViewHolder from an item view, and clears
 * them again in unbind. The constructor looks up each resource id under source and casts the view
 * to the field's type. unbind can run only once, because it drops its own target reference before
 * clearing the fields.
 */
package com.garvolix.mall.order.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvolix.mall.R;

public class CommentUploadAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommentUploadAdapter.ViewHolder target;

  public CommentUploadAdapter$ViewHolder_ViewBinding(CommentUploadAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: if the id is missing or the view has another type, Utils throws,
    // and the quoted field name identifies the failing field.
    target.itemIvUpload = Utils.findRequiredViewAsType(source, R.id.item_iv_upload, "field 'itemIvUpload'", ImageView.class);
    target.itemTvUpload = Utils.findRequiredViewAsType(source, R.id.item_tv_upload, "field 'itemTvUpload'", TextView.class);
    target.itemUploadNoPic = Utils.findRequiredViewAsType(source, R.id.item_upload_no_pic, "field 'itemUploadNoPic'", RelativeLayout.class);
    target.itemUploadIvPic = Utils.findRequiredViewAsType(source, R.id.item_upload_iv_pic, "field 'itemUploadIvPic'", ImageView.class);
    target.itemIvClose = Utils.findRequiredViewAsType(source, R.id.item_iv_close, "field 'itemIvClose'", ImageView.class);
    target.itemUploadHavePic = Utils.findRequiredViewAsType(source, R.id.item_upload_have_pic, "field 'itemUploadHavePic'", RelativeLayout.class);
    target.itemUploadLayout = Utils.findRequiredViewAsType(source, R.id.item_upload_layout, "field 'itemUploadLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CommentUploadAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes the null check above reject a second unbind
    // call.
    this.target = null;

    target.itemIvUpload = null;
    target.itemTvUpload = null;
    target.itemUploadNoPic = null;
    target.itemUploadIvPic = null;
    target.itemIvClose = null;
    target.itemUploadHavePic = null;
    target.itemUploadLayout = null;
  }
}
