/*
 * Connects each CouponsCenterRvAdapter.ViewHolder field to its view in an inflated coupon-center
 * row, and disconnects it later. The constructor looks up twelve views by id in the source view
 * and writes them into the holder. unbind clears the same fields. Both row layouts that the
 * adapter inflates must hold every one of these ids, because each lookup is a required one.
 */
package com.garvolix.mall.coupons.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvolix.mall.R;

public class CouponsCenterRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, which is how a second unbind call is detected.
   */
  private CouponsCenterRvAdapter.ViewHolder target;

  public CouponsCenterRvAdapter$ViewHolder_ViewBinding(CouponsCenterRvAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not of the given class.
    // The quoted field name goes into that error message.
    target.mIvLeftGoods = Utils.findRequiredViewAsType(source, R.id.item_coupons_receive_iv_left_goods, "field 'mIvLeftGoods'", ImageView.class);
    target.mTvLeftPrice = Utils.findRequiredViewAsType(source, R.id.item_coupons_receive_tv_left_price, "field 'mTvLeftPrice'", TextView.class);
    target.mIvRightGoods = Utils.findRequiredViewAsType(source, R.id.item_coupons_receive_iv_right_goods, "field 'mIvRightGoods'", ImageView.class);
    target.mTvRightPrice = Utils.findRequiredViewAsType(source, R.id.item_coupons_receive_tv_right_price, "field 'mTvRightPrice'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.item_coupons_receive_tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.item_coupons_receive_tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvCondition = Utils.findRequiredViewAsType(source, R.id.item_coupons_receive_tv_condition, "field 'mTvCondition'", TextView.class);
    target.mTvBtn = Utils.findRequiredViewAsType(source, R.id.item_coupons_receive_tv_btn, "field 'mTvBtn'", TextView.class);
    target.mIvBadge = Utils.findRequiredViewAsType(source, R.id.item_coupons_receive_iv_badge, "field 'mIvBadge'", ImageView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.item_coupons_receive_progress, "field 'mProgress'", CouponsReceiveProgressView.class);
    // The two shadow overlays are looked up as plain View, so no type check applies to them.
    target.mRightGoodsShadowView = Utils.findRequiredView(source, R.id.item_coupons_receive_right_goods_shadow, "field 'mRightGoodsShadowView'");
    target.mLeftGoodsShadowView = Utils.findRequiredView(source, R.id.item_coupons_receive_left_goods_shadow, "field 'mLeftGoodsShadowView'");
  }

  @Override
  public void unbind() {
    CouponsCenterRvAdapter.ViewHolder target = this.target;
    // unbind may run only once per binding; a second call throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each reference lets the row's views be released while the holder object itself
    // stays around.
    target.mIvLeftGoods = null;
    target.mTvLeftPrice = null;
    target.mIvRightGoods = null;
    target.mTvRightPrice = null;
    target.mTvTitle = null;
    target.mTvMoney = null;
    target.mTvCondition = null;
    target.mTvBtn = null;
    target.mIvBadge = null;
    target.mProgress = null;
    target.mRightGoodsShadowView = null;
    target.mLeftGoodsShadowView = null;
  }
}
