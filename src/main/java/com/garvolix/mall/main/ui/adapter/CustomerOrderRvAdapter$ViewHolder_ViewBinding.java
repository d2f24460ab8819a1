/*
 * Binds the eight row views of a CustomerOrderRvAdapter.ViewHolder by resource id and clears them
 * on unbind. The constructor looks up each id under source and assigns it, cast to the stated
 * type, to the matching holder field; the quoted field name appears in ButterKnife's error when a
 * required view is missing. unbind may run only once: it drops the holder reference and sets every
 * bound field to null.
 */
package com.garvolix.mall.main.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvolix.mall.R;

public class CustomerOrderRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CustomerOrderRvAdapter.ViewHolder target;

  @UiThread
  public CustomerOrderRvAdapter$ViewHolder_ViewBinding(CustomerOrderRvAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvNo = Utils.findRequiredViewAsType(source, R.id.customer_order_tv_no, "field 'mTvNo'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.customer_order_tv_time, "field 'mTvTime'", TextView.class);
    target.mIvGoods = Utils.findRequiredViewAsType(source, R.id.customer_order_iv_goods, "field 'mIvGoods'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.customer_order_tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.customer_order_tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.customer_order_tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvSkuName = Utils.findRequiredViewAsType(source, R.id.customer_order_tv_sku_name, "field 'mTvSkuName'", TextView.class);
    target.mLayoutGoods = Utils.findRequiredViewAsType(source, R.id.customer_layout_goods, "field 'mLayoutGoods'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerOrderRvAdapter.ViewHolder target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNo = null;
    target.mTvTime = null;
    target.mIvGoods = null;
    target.mTvTitle = null;
    target.mTvPrice = null;
    target.mTvStatus = null;
    target.mTvSkuName = null;
    target.mLayoutGoods = null;
  }
}
