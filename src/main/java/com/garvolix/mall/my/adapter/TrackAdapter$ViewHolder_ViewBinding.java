/*
 * Wires each view field of a TrackAdapter row holder to its view in the inflated row, and later
 * releases them. The constructor looks up eleven views by resource id and casts each one to its
 * declared widget type. unbind clears the same eleven fields so the holder stops referencing those
 * views. The binding keeps the holder only until unbind, which can succeed once.
 */
package com.garvolix.mall.my.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvolix.mall.R;
import com.garvolix.mall.main.ui.view.MySwipeMenuLayout;

public class TrackAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TrackAdapter.ViewHolder target;

  /**
   * Every lookup is required: ButterKnife throws if the id is missing from source or the view is
   * not of the requested class. The quoted field text names the field in that error, so the layout
   * ids and these fields must stay in step.
   */
  public TrackAdapter$ViewHolder_ViewBinding(TrackAdapter.ViewHolder target, View source) {
    this.target = target;

    target.itemTvTime = Utils.findRequiredViewAsType(source, R.id.item_tv_time, "field 'itemTvTime'", TextView.class);
    target.collectIvGoods = Utils.findRequiredViewAsType(source, R.id.collect_iv_goods, "field 'collectIvGoods'", ImageView.class);
    target.collectTvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.collect_tv_goods_title, "field 'collectTvGoodsTitle'", TextView.class);
    target.collectTvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.collect_tv_goods_price, "field 'collectTvGoodsPrice'", TextView.class);
    target.collectIvGoodsAdd = Utils.findRequiredViewAsType(source, R.id.collect_iv_goods_add, "field 'collectIvGoodsAdd'", ImageView.class);
    target.itemIvShare = Utils.findRequiredViewAsType(source, R.id.item_iv_share, "field 'itemIvShare'", ImageView.class);
    target.itemIvDelete = Utils.findRequiredViewAsType(source, R.id.item_iv_delete, "field 'itemIvDelete'", ImageView.class);
    target.itemGoodsSwipemenu = Utils.findRequiredViewAsType(source, R.id.item_goods_swipemenu, "field 'itemGoodsSwipemenu'", MySwipeMenuLayout.class);
    target.collectGoodsLayout = Utils.findRequiredViewAsType(source, R.id.collect_goods_layout, "field 'collectGoodsLayout'", RelativeLayout.class);
    target.mBtnRemind = Utils.findRequiredViewAsType(source, R.id.collect_btn_remind, "field 'mBtnRemind'", TextView.class);
    target.mTvTag = Utils.findRequiredViewAsType(source, R.id.collect_tv_tag, "field 'mTvTag'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying the holder to a local and nulling this.target before clearing the fields means a
    // second unbind call hits the null check and throws, rather than silently doing nothing.
    TrackAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTvTime = null;
    target.collectIvGoods = null;
    target.collectTvGoodsTitle = null;
    target.collectTvGoodsPrice = null;
    target.collectIvGoodsAdd = null;
    target.itemIvShare = null;
    target.itemIvDelete = null;
    target.itemGoodsSwipemenu = null;
    target.collectGoodsLayout = null;
    target.mBtnRemind = null;
    target.mTvTag = null;
  }
}
