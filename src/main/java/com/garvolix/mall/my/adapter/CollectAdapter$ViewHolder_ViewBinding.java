/*
 * Connects each CollectAdapter.ViewHolder field to its view inside an inflated collect row, and
 * later clears those links. The constructor looks up all eleven views by resource id and assigns
 * them straight into the holder's package-visible fields. unbind reverses this by nulling the same
 * fields and dropping the held target.
 */
package com.garvolix.mall.my.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvolix.mall.R;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public class CollectAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private CollectAdapter.ViewHolder target;

  /**
   * Each lookup throws if source has no view with that id or the view is not of the requested
   * class, and the message names the field. A row layout missing any of these ids therefore fails
   * while the holder is being built, not later when the view is first used.
   */
  @UiThread
  public CollectAdapter$ViewHolder_ViewBinding(CollectAdapter.ViewHolder target, View source) {
    this.target = target;

    target.itemTvTime = Utils.findRequiredViewAsType(source, R.id.item_tv_time, "field 'itemTvTime'", TextView.class);
    target.collectIvGoods = Utils.findRequiredViewAsType(source, R.id.collect_iv_goods, "field 'collectIvGoods'", ImageView.class);
    target.collectTvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.collect_tv_goods_title, "field 'collectTvGoodsTitle'", TextView.class);
    target.collectTvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.collect_tv_goods_price, "field 'collectTvGoodsPrice'", TextView.class);
    target.collectIvGoodsAdd = Utils.findRequiredViewAsType(source, R.id.collect_iv_goods_add, "field 'collectIvGoodsAdd'", ImageView.class);
    target.itemIvShare = Utils.findRequiredViewAsType(source, R.id.item_iv_share, "field 'itemIvShare'", ImageView.class);
    target.itemIvDelete = Utils.findRequiredViewAsType(source, R.id.item_iv_delete, "field 'itemIvDelete'", ImageView.class);
    target.itemGoodsSwipemenu = Utils.findRequiredViewAsType(source, R.id.item_goods_swipemenu, "field 'itemGoodsSwipemenu'", SwipeMenuLayout.class);
    target.collectGoodsLayout = Utils.findRequiredViewAsType(source, R.id.collect_goods_layout, "field 'collectGoodsLayout'", RelativeLayout.class);
    target.mBtnRemind = Utils.findRequiredViewAsType(source, R.id.collect_btn_remind, "field 'mBtnRemind'", TextView.class);
    target.mTvTag = Utils.findRequiredViewAsType(source, R.id.collect_tv_tag, "field 'mTvTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing this.target before nulling the fields means any later unbind sees null and throws,
    // instead of clearing a holder twice.
    CollectAdapter.ViewHolder target = this.target;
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
