/*
 * Connects a CustomerServiceRvAdapter.ViewHolder to the views of one inflated chat row and later
 * releases them. The constructor looks up each id under the given root view and stores the view in
 * the matching holder field. unbind clears the same fields and drops the holder reference, so it
 * works only once after construction.
 */
package com.garvolix.mall.main.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvolix.mall.R;

public class CustomerServiceRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled; it is null once unbind has run, which is how a second
   * unbind is detected.
   */
  private CustomerServiceRvAdapter.ViewHolder target;

  public CustomerServiceRvAdapter$ViewHolder_ViewBinding(CustomerServiceRvAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the quoted field if the id is absent
    // under source or the view is not of the given class, so the row layout must contain all
    // thirteen ids.
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.item_customer_tv_time, "field 'mTvTime'", TextView.class);
    target.mLeftIvAvatar = Utils.findRequiredViewAsType(source, R.id.item_customer_left_iv_avatar, "field 'mLeftIvAvatar'", ImageView.class);
    target.mLeftTvContent = Utils.findRequiredViewAsType(source, R.id.item_customer_left_tv_content, "field 'mLeftTvContent'", TextView.class);
    target.mLeftIvPic = Utils.findRequiredViewAsType(source, R.id.item_customer_left_iv_pic, "field 'mLeftIvPic'", ImageView.class);
    target.mLayoutLeft = Utils.findRequiredViewAsType(source, R.id.item_customer_layout_left, "field 'mLayoutLeft'", LinearLayout.class);
    target.mRightTvContent = Utils.findRequiredViewAsType(source, R.id.item_customer_right_tv_content, "field 'mRightTvContent'", TextView.class);
    target.mRightIvPic = Utils.findRequiredViewAsType(source, R.id.item_customer_right_iv_pic, "field 'mRightIvPic'", ImageView.class);
    target.mRightIvAvatar = Utils.findRequiredViewAsType(source, R.id.item_customer_right_iv_avatar, "field 'mRightIvAvatar'", ImageView.class);
    target.mLayoutRight = Utils.findRequiredViewAsType(source, R.id.item_customer_layout_right, "field 'mLayoutRight'", LinearLayout.class);
    target.mLayoutRightOrder = Utils.findRequiredViewAsType(source, R.id.item_customer_layout_right_order, "field 'mLayoutRightOrder'", RelativeLayout.class);
    target.mLayoutLeftOrder = Utils.findRequiredViewAsType(source, R.id.item_customer_layout_left_order, "field 'mLayoutLeftOrder'", RelativeLayout.class);
    target.mIvStatus = Utils.findRequiredViewAsType(source, R.id.item_customer_iv_status, "field 'mIvStatus'", ImageView.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.item_customer_layout, "field 'mLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CustomerServiceRvAdapter.ViewHolder target = this.target;
    // A second call finds the reference already cleared and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views, even while the holder
    // itself is still referenced.
    target.mTvTime = null;
    target.mLeftIvAvatar = null;
    target.mLeftTvContent = null;
    target.mLeftIvPic = null;
    target.mLayoutLeft = null;
    target.mRightTvContent = null;
    target.mRightIvPic = null;
    target.mRightIvAvatar = null;
    target.mLayoutRight = null;
    target.mLayoutRightOrder = null;
    target.mLayoutLeftOrder = null;
    target.mIvStatus = null;
    target.mLayout = null;
  }
}
