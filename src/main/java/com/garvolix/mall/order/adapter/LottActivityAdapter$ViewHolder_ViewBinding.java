/*
 * Fills LottActivityAdapter.ViewHolder's single image field from an item view by resource id, and
 * nulls it in unbind. unbind works once: it drops target first, so a repeat call throws.
 */
package com.garvolix.mall.order.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvolix.mall.R;

public class LottActivityAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LottActivityAdapter.ViewHolder target;

  public LottActivityAdapter$ViewHolder_ViewBinding(LottActivityAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mIvLottery = Utils.findRequiredViewAsType(source, R.id.item_detail_iv_lottery, "field 'mIvLottery'", ImageView.class);
  }

  @Override
  public void unbind() {
    LottActivityAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLottery = null;
  }
}
