/*
 * Connects a shopping-cart row's views to the fields of ShoppingAdapter.GoodViewHolder and later
 * releases them. The constructor looks up each view by resource id inside the inflated row and
 * assigns it to the holder. unbind() nulls the same fields, so the holder stops referencing the
 * row's views. Construction must come first, and unbind() may succeed only once per instance.
 */
package com.garvolix.mall.shopping.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvolix.mall.R;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public class ShoppingAdapter$GoodViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. It stays non-null until unbind() runs, and that null then
   * marks the binding as released.
   */
  private ShoppingAdapter.GoodViewHolder target;

  /**
   * source is the row root, and every id below must exist somewhere inside it. Butter Knife's
   * findRequiredViewAsType throws when an id is absent or the view found is not of the requested
   * class.
   */
  public ShoppingAdapter$GoodViewHolder_ViewBinding(ShoppingAdapter.GoodViewHolder target, View source) {
    this.target = target;

    // The quoted field description only appears in the exception message when the lookup fails.
    target.itemIvGoodSel = Utils.findRequiredViewAsType(source, R.id.item_iv_good_sel, "field 'itemIvGoodSel'", ImageView.class);
    target.itemIvGoodPic = Utils.findRequiredViewAsType(source, R.id.item_iv_good_pic, "field 'itemIvGoodPic'", ImageView.class);
    target.itemTvGoodDetail = Utils.findRequiredViewAsType(source, R.id.item_tv_good_detail, "field 'itemTvGoodDetail'", TextView.class);
    target.itemTvGoodType = Utils.findRequiredViewAsType(source, R.id.item_tv_good_type, "field 'itemTvGoodType'", TextView.class);
    target.itemIvGoodType = Utils.findRequiredViewAsType(source, R.id.item_iv_good_type, "field 'itemIvGoodType'", ImageView.class);
    target.itemRlGoodType = Utils.findRequiredViewAsType(source, R.id.item_rl_good_type, "field 'itemRlGoodType'", RelativeLayout.class);
    target.itemTvGoodPrize = Utils.findRequiredViewAsType(source, R.id.item_tv_good_prize, "field 'itemTvGoodPrize'", TextView.class);
    target.itemTvChangeDiscount = Utils.findRequiredViewAsType(source, R.id.item_tv_change_discount, "field 'itemTvChangeDiscount'", TextView.class);
    target.itemIvGoodAdd = Utils.findRequiredViewAsType(source, R.id.item_iv_good_add, "field 'itemIvGoodAdd'", ImageView.class);
    target.itemEtGoodNum = Utils.findRequiredViewAsType(source, R.id.item_et_good_num, "field 'itemEtGoodNum'", EditText.class);
    target.itemIvGoodReduce = Utils.findRequiredViewAsType(source, R.id.item_iv_good_reduce, "field 'itemIvGoodReduce'", ImageView.class);
    target.itemTvNoStock = Utils.findRequiredViewAsType(source, R.id.item_tv_no_stock, "field 'itemTvNoStock'", TextView.class);
    // The promotion-header views use ids with a "shoping"/"shopping" prefix rather than "item_",
    // so any rename in the layout must match these exact ids.
    target.mLayoutDiscount = Utils.findRequiredViewAsType(source, R.id.shoping_rl_discount, "field 'mLayoutDiscount'", RelativeLayout.class);
    target.mTvDiscountTips = Utils.findRequiredViewAsType(source, R.id.shopping_tv_discount_tip, "field 'mTvDiscountTips'", TextView.class);
    target.mTvDiscountDetail = Utils.findRequiredViewAsType(source, R.id.shopping_tv_discount_detail, "field 'mTvDiscountDetail'", TextView.class);
    target.mTvDiscountBtn = Utils.findRequiredViewAsType(source, R.id.shopping_tv_discount_btn, "field 'mTvDiscountBtn'", TextView.class);
    target.mIvCollect = Utils.findRequiredViewAsType(source, R.id.item_shop_iv_collect, "field 'mIvCollect'", ImageView.class);
    target.mIvDelete = Utils.findRequiredViewAsType(source, R.id.item_shop_iv_delete, "field 'mIvDelete'", ImageView.class);
    // The swipe container is requested as SwipeMenuLayout, so the layout must declare that class
    // for this id or the lookup throws.
    target.mSwipeMenuLayout = Utils.findRequiredViewAsType(source, R.id.item_shop_swipemenu, "field 'mSwipeMenuLayout'", SwipeMenuLayout.class);
    target.mShopSplitLine = Utils.findRequiredViewAsType(source, R.id.item_shop_split_line, "field 'mShopSplitLine'", RelativeLayout.class);
    target.mLayoutLeft = Utils.findRequiredViewAsType(source, R.id.item_shop_layout_left, "field 'mLayoutLeft'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ShoppingAdapter.GoodViewHolder target = this.target;
    // A second unbind() call lands here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields means a later call fails fast even if nulling a
    // field were to throw.
    this.target = null;

    target.itemIvGoodSel = null;
    target.itemIvGoodPic = null;
    target.itemTvGoodDetail = null;
    target.itemTvGoodType = null;
    target.itemIvGoodType = null;
    target.itemRlGoodType = null;
    target.itemTvGoodPrize = null;
    target.itemTvChangeDiscount = null;
    target.itemIvGoodAdd = null;
    target.itemEtGoodNum = null;
    target.itemIvGoodReduce = null;
    target.itemTvNoStock = null;
    target.mLayoutDiscount = null;
    target.mTvDiscountTips = null;
    target.mTvDiscountDetail = null;
    target.mTvDiscountBtn = null;
    target.mIvCollect = null;
    target.mIvDelete = null;
    target.mSwipeMenuLayout = null;
    target.mShopSplitLine = null;
    target.mLayoutLeft = null;
  }
}
