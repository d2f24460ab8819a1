/*
 * Binds the add-address screen's views into the fields of AddAddressActivity and routes five
 * clickable views (back, contact picker, district, default toggle, save) to its single
 * onViewClicked method. The constructor looks each view up by resource id under a root view, casts
 * it to the field's declared type, and writes it straight into the activity. For each clickable
 * view it also keeps the raw View in a private field, so that unbind can detach the listener after
 * the activity's fields are already cleared. A binding can be unbound only once.
 */
package com.garvolix.mall.my.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvolix.mall.R;

public class AddAddressActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, and that null is how a second unbind call is detected and rejected.
   */
  private AddAddressActivity target;

  /**
   * Kept apart from target.btnBack because unbind nulls the activity's fields first and still
   * needs this reference to remove the click listener; the four fields below play the same role
   * for their views.
   */
  private View btnBackView;

  private View addressIvContactView;

  private View addressDistrictView;

  private View addressDefaultLayoutView;

  private View addressBtnSaveView;

  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    // Uses the window's decor view as the lookup root, so it only works after the activity has
    // called setContentView; before that the required views cannot be found.
    this(target, target.getWindow().getDecorView());
  }

  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    this.target = target;

    View view;
    // The description string is only used in the error message if the id is absent from the
    // layout, in which case the lookup throws instead of returning null.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    // DebouncingOnClickListener drops a rapid repeat click, so a double tap is passed on only
    // once; every clickable view here forwards the tapped View so onViewClicked can branch on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that need no listener use findRequiredViewAsType, which combines the lookup and the
    // cast in one call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.addAddressTvName = Utils.findRequiredViewAsType(source, R.id.add_address_tv_name, "field 'addAddressTvName'", TextView.class);
    target.addAddressEtName = Utils.findRequiredViewAsType(source, R.id.add_address_et_name, "field 'addAddressEtName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.add_address_iv_contact, "field 'addAddressIvContact' and method 'onViewClicked'");
    target.addAddressIvContact = Utils.castView(view, R.id.add_address_iv_contact, "field 'addAddressIvContact'", ImageView.class);
    addressIvContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addAddressTvPhone = Utils.findRequiredViewAsType(source, R.id.add_address_tv_phone, "field 'addAddressTvPhone'", TextView.class);
    target.addAddressEtPhone = Utils.findRequiredViewAsType(source, R.id.add_address_et_phone, "field 'addAddressEtPhone'", EditText.class);
    target.addAddressTvDistrict = Utils.findRequiredViewAsType(source, R.id.add_address_tv_district, "field 'addAddressTvDistrict'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_address_district, "field 'addAddressDistrict' and method 'onViewClicked'");
    // The district field is a TextView that is wired like a button, so it gets both a cast and a
    // listener.
    target.addAddressDistrict = Utils.castView(view, R.id.add_address_district, "field 'addAddressDistrict'", TextView.class);
    addressDistrictView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addAddressTvDetail = Utils.findRequiredViewAsType(source, R.id.add_address_tv_detail, "field 'addAddressTvDetail'", TextView.class);
    target.addAddressEtDetail = Utils.findRequiredViewAsType(source, R.id.add_address_et_detail, "field 'addAddressEtDetail'", EditText.class);
    target.addAddressIvDefault = Utils.findRequiredViewAsType(source, R.id.add_address_iv_default, "field 'addAddressIvDefault'", ImageView.class);
    target.addAddressTvDefault = Utils.findRequiredViewAsType(source, R.id.add_address_tv_default, "field 'addAddressTvDefault'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_address_default_layout, "field 'addAddressDefaultLayout' and method 'onViewClicked'");
    // The whole default-address row is the click target, not the icon or label inside it, so a tap
    // anywhere on the row reaches onViewClicked.
    target.addAddressDefaultLayout = Utils.castView(view, R.id.add_address_default_layout, "field 'addAddressDefaultLayout'", LinearLayout.class);
    addressDefaultLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_address_btn_save, "field 'addAddressBtnSave' and method 'onViewClicked'");
    target.addAddressBtnSave = Utils.castView(view, R.id.add_address_btn_save, "field 'addAddressBtnSave'", TextView.class);
    addressBtnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLayoutMain = Utils.findRequiredViewAsType(source, R.id.add_address_layout, "field 'mLayoutMain'", RelativeLayout.class);
    target.includeProgressLoading = Utils.findRequiredViewAsType(source, R.id.include_progress_loading, "field 'includeProgressLoading'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AddAddressActivity target = this.target;
    // A second call throws IllegalStateException rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.addAddressTvName = null;
    target.addAddressEtName = null;
    target.addAddressIvContact = null;
    target.addAddressTvPhone = null;
    target.addAddressEtPhone = null;
    target.addAddressTvDistrict = null;
    target.addAddressDistrict = null;
    target.addAddressTvDetail = null;
    target.addAddressEtDetail = null;
    target.addAddressIvDefault = null;
    target.addAddressTvDefault = null;
    target.addAddressDefaultLayout = null;
    target.addAddressBtnSave = null;
    target.mLayoutMain = null;
    target.includeProgressLoading = null;

    // Removing the listeners matters because each anonymous listener captures the final target,
    // which would otherwise keep the activity reachable from its views.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    addressIvContactView.setOnClickListener(null);
    addressIvContactView = null;
    addressDistrictView.setOnClickListener(null);
    addressDistrictView = null;
    addressDefaultLayoutView.setOnClickListener(null);
    addressDefaultLayoutView = null;
    addressBtnSaveView.setOnClickListener(null);
    addressBtnSaveView = null;
  }
}
