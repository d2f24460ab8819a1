/*
 * Looks up the five views of a SoldOutAdapter row by id and stores them in the holder's fields.
 * Each lookup fails at construction if the view is missing or has the wrong type. unbind nulls all
 * five fields and the holder reference, so it can run only once.
 */
package com.garvolix.mall.shopping.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvolix.mall.R;

public class SoldOutAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SoldOutAdapter.ViewHolder target;

  public SoldOutAdapter$ViewHolder_ViewBinding(SoldOutAdapter.ViewHolder target, View source) {
    this.target = target;

    // The string argument names the field in the error message raised when its lookup fails.
    target.itemTvGoodDetail = Utils.findRequiredViewAsType(source, R.id.item_tv_good_detail, "field 'itemTvGoodDetail'", TextView.class);
    target.itemIvGoodPic = Utils.findRequiredViewAsType(source, R.id.item_iv_good_pic, "field 'itemIvGoodPic'", ImageView.class);
    target.itemTvGoodType = Utils.findRequiredViewAsType(source, R.id.item_tv_good_type, "field 'itemTvGoodType'", TextView.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.item_tv_good_number, "field 'mTvNumber'", TextView.class);
    target.itemTvGoodPrize = Utils.findRequiredViewAsType(source, R.id.item_tv_good_prize, "field 'itemTvGoodPrize'", TextView.class);
  }

  @Override
  public void unbind() {
    SoldOutAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTvGoodDetail = null;
    target.itemIvGoodPic = null;
    target.itemTvGoodType = null;
    target.mTvNumber = null;
    target.itemTvGoodPrize = null;
  }
}
