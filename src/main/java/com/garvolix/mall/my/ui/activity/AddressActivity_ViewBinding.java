/*
 * Binds AddressActivity's views into its fields and sends taps on the back button and the add
 * button to its onViewClicked method. The constructor looks up each view by id under a root view,
 * casts it and assigns it. It keeps the two clickable views in private fields so that unbind can
 * remove their listeners after the activity's fields are set to null.
 */
package com.garvolix.mall.my.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvolix.mall.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AddressActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which makes a repeated unbind throw.
   */
  private AddressActivity target;

  private View btnBackView;

  private View addressBtnAddView;

  public AddressActivity_ViewBinding(AddressActivity target) {
    // The decor view is the root, so this constructor needs the content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  public AddressActivity_ViewBinding(final AddressActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing, the lookup throws with this description in the message rather than
    // returning null.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    // The debouncing listener lets one of two rapid taps through; both clickable views forward the
    // View itself so the activity can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.addressRv = Utils.findRequiredViewAsType(source, R.id.address_rv, "field 'addressRv'", RecyclerView.class);
    // The refresh layout is a third-party view type, but it is bound the same way as the platform
    // views.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.address_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.address_btn_add, "field 'addressBtnAdd' and method 'onViewClicked'");
    target.addressBtnAdd = Utils.castView(view, R.id.address_btn_add, "field 'addressBtnAdd'", TextView.class);
    addressBtnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLayoutMain = Utils.findRequiredViewAsType(source, R.id.address_layout, "field 'mLayoutMain'", RelativeLayout.class);
    target.mLayoutSuccess = Utils.findRequiredViewAsType(source, R.id.address_layout_success, "field 'mLayoutSuccess'", LinearLayout.class);
    target.mLayoutState = Utils.findRequiredViewAsType(source, R.id.include_state_layout, "field 'mLayoutState'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AddressActivity target = this.target;
    // A second call to unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.addressRv = null;
    target.mRefreshLayout = null;
    target.addressBtnAdd = null;
    target.mLayoutMain = null;
    target.mLayoutSuccess = null;
    target.mLayoutState = null;

    // Clearing the listeners drops the anonymous listeners' captured reference to the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    addressBtnAddView.setOnClickListener(null);
    addressBtnAddView = null;
  }
}
