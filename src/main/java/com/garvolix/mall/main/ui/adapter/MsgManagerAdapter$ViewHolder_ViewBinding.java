/*
 * Links a MsgManagerAdapter.ViewHolder to the four views of one message-category row. The
 * constructor finds each required id under the row view and stores it, and unbind clears those
 * fields once, throwing if called again.
 */
package com.garvolix.mall.main.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvolix.mall.R;

public class MsgManagerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MsgManagerAdapter.ViewHolder target;

  public MsgManagerAdapter$ViewHolder_ViewBinding(MsgManagerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of another class, throws an IllegalStateException that names the
    // quoted field.
    target.itemMsgIvType = Utils.findRequiredViewAsType(source, R.id.item_msg_iv_type, "field 'itemMsgIvType'", ImageView.class);
    target.itemMessageDot = Utils.findRequiredViewAsType(source, R.id.item_message_dot, "field 'itemMessageDot'", ImageView.class);
    target.itemMsgTvTitle = Utils.findRequiredViewAsType(source, R.id.item_msg_tv_title, "field 'itemMsgTvTitle'", TextView.class);
    target.itemMsgTvContent = Utils.findRequiredViewAsType(source, R.id.item_msg_tv_content, "field 'itemMsgTvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    MsgManagerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the holder reference first makes any later unbind throw at the null check above.
    this.target = null;

    target.itemMsgIvType = null;
    target.itemMessageDot = null;
    target.itemMsgTvTitle = null;
    target.itemMsgTvContent = null;
  }
}
