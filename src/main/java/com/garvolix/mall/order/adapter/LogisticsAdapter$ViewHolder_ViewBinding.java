/*
 * Fills the six view fields of a LogisticsAdapter.ViewHolder from an item view by resource id, and
 * clears them in unbind. Each lookup is required and cast to the field's type, so a missing or
 * mistyped view makes the constructor throw with the quoted field name.
 */
package com.garvolix.mall.order.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvolix.mall.R;

public class LogisticsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LogisticsAdapter.ViewHolder target;

  public LogisticsAdapter$ViewHolder_ViewBinding(LogisticsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.itemIvTip = Utils.findRequiredViewAsType(source, R.id.item_iv_tip, "field 'itemIvTip'", ImageView.class);
    target.itemTvStatus = Utils.findRequiredViewAsType(source, R.id.item_tv_status, "field 'itemTvStatus'", TextView.class);
    target.itemTvContent = Utils.findRequiredViewAsType(source, R.id.item_tv_content, "field 'itemTvContent'", TextView.class);
    target.itemTvTime = Utils.findRequiredViewAsType(source, R.id.item_tv_time, "field 'itemTvTime'", TextView.class);
    target.itemLogisticsLayout = Utils.findRequiredViewAsType(source, R.id.item_logistics_layout, "field 'itemLogisticsLayout'", RelativeLayout.class);
    // itemStrokeLine is looked up as a TextView, so the layout must declare that id with a
    // TextView-compatible view.
    target.itemStrokeLine = Utils.findRequiredViewAsType(source, R.id.item_stroke_line, "field 'itemStrokeLine'", TextView.class);
  }

  @Override
  public void unbind() {
    LogisticsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first makes any second unbind call fail the check above instead of
    // clearing the fields twice.
    this.target = null;

    target.itemIvTip = null;
    target.itemTvStatus = null;
    target.itemTvContent = null;
    target.itemTvTime = null;
    target.itemLogisticsLayout = null;
    target.itemStrokeLine = null;
  }
}
