/*
 * Binds the seven view fields of MsgTypeListAdapter.ViewHolder to views found by id under a given
 * root view, and sets them back to null on unbind. The constructor has to run first. After that,
 * unbind can be called once: the first call nulls target, so a second call throws
 * IllegalStateException.
 */
package com.garvolix.mall.main.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvolix.mall.R;

public class MsgTypeListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MsgTypeListAdapter.ViewHolder target;

  public MsgTypeListAdapter$ViewHolder_ViewBinding(MsgTypeListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required. findRequiredViewAsType fails if the id is absent under source or
    // the view is not of the given class, and it puts the quoted field name in the error message.
    target.itemMsgTvTime = Utils.findRequiredViewAsType(source, R.id.item_msg_tv_time, "field 'itemMsgTvTime'", TextView.class);
    target.itemMsgTvTitle = Utils.findRequiredViewAsType(source, R.id.item_msg_tv_title, "field 'itemMsgTvTitle'", TextView.class);
    target.itemMsgIvImage = Utils.findRequiredViewAsType(source, R.id.item_msg_iv_image, "field 'itemMsgIvImage'", ImageView.class);
    target.itemMsgTvContent = Utils.findRequiredViewAsType(source, R.id.item_msg_tv_content, "field 'itemMsgTvContent'", TextView.class);
    target.itemMsgLayout = Utils.findRequiredViewAsType(source, R.id.item_msg_layout, "field 'itemMsgLayout'", RelativeLayout.class);
    target.itemMsgTvShadow = Utils.findRequiredViewAsType(source, R.id.item_msg_tv_shadow, "field 'itemMsgTvShadow'", TextView.class);
    target.itemMsgShadow = Utils.findRequiredViewAsType(source, R.id.item_msg_shadow, "field 'itemMsgShadow'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Clearing target before nulling the fields makes any later unbind call fail at once, instead
    // of writing to a holder that was already cleared.
    MsgTypeListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemMsgTvTime = null;
    target.itemMsgTvTitle = null;
    target.itemMsgIvImage = null;
    target.itemMsgTvContent = null;
    target.itemMsgLayout = null;
    target.itemMsgTvShadow = null;
    target.itemMsgShadow = null;
  }
}
