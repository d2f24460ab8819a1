/*
 * Connects each widget field of the address list's ViewHolder to its view in the row layout, and
 * later releases those references. The constructor looks up all ten views by id under the source
 * view and stores them on the holder. unbind() nulls the same fields and drops the holder
 * reference, so it can run only once per binding.
 */
package com.garvolix.mall.my.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvolix.mall.R;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public class AddressAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; set to null once unbind() runs, which is how a repeated unbind
   * is detected.
   */
  private AddressAdapter.ViewHolder target;

  public AddressAdapter$ViewHolder_ViewBinding(AddressAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup searches the source view's tree for the id and casts the view to the given
    // class; the quoted field name goes into the error thrown if the view is missing or has a
    // different type.
    target.mAddressIvEdit = Utils.findRequiredViewAsType(source, R.id.order_detail_address_iv_edit, "field 'mAddressIvEdit'", ImageView.class);
    target.mAddressTvDefaultTips = Utils.findRequiredViewAsType(source, R.id.order_detail_address_tv_default_tips, "field 'mAddressTvDefaultTips'", TextView.class);
    target.mAddressTvUser = Utils.findRequiredViewAsType(source, R.id.order_detail_address_tv_user, "field 'mAddressTvUser'", TextView.class);
    target.mAddressTvPhone = Utils.findRequiredViewAsType(source, R.id.order_detail_address_tv_phone, "field 'mAddressTvPhone'", TextView.class);
    target.mAddressTvAddress1 = Utils.findRequiredViewAsType(source, R.id.order_detail_address_tv_address_1, "field 'mAddressTvAddress1'", TextView.class);
    target.mAddressTvAddress2 = Utils.findRequiredViewAsType(source, R.id.order_detail_address_tv_address_2, "field 'mAddressTvAddress2'", TextView.class);
    target.mAddressLayout = Utils.findRequiredViewAsType(source, R.id.order_detail_address_layout, "field 'mAddressLayout'", RelativeLayout.class);
    target.itemIvDefault = Utils.findRequiredViewAsType(source, R.id.item_iv_default, "field 'itemIvDefault'", ImageView.class);
    target.itemIvDelete = Utils.findRequiredViewAsType(source, R.id.item_iv_delete, "field 'itemIvDelete'", ImageView.class);
    target.itemAddressSwipmenu = Utils.findRequiredViewAsType(source, R.id.item_address_swipmenu, "field 'itemAddressSwipmenu'", SwipeMenuLayout.class);
  }

  @Override
  public void unbind() {
    AddressAdapter.ViewHolder target = this.target;
    // A second unbind() on the same binding fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the row's views be released even if the holder object itself stays
    // referenced.
    target.mAddressIvEdit = null;
    target.mAddressTvDefaultTips = null;
    target.mAddressTvUser = null;
    target.mAddressTvPhone = null;
    target.mAddressTvAddress1 = null;
    target.mAddressTvAddress2 = null;
    target.mAddressLayout = null;
    target.itemIvDefault = null;
    target.itemIvDelete = null;
    target.itemAddressSwipmenu = null;
  }
}
