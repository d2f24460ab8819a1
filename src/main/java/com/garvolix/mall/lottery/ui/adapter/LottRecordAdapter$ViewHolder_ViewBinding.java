/*
 * Fills the nineteen view fields of LottRecordAdapter.ViewHolder from one item view and clears
 * them again on unbind. The ButterKnife.bind(this, itemView) call in the holder's constructor
 * leads here. No click listeners are set, because the adapter attaches its own listeners each time
 * it binds a row. Every lookup is required, so both item layouts the adapter can inflate must
 * contain every id listed here.
 */
package com.garvolix.mall.lottery.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvolix.mall.R;

public class LottRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here. unbind sets this to null so that a repeated call can be
   * detected.
   */
  private LottRecordAdapter.ViewHolder target;

  /**
   * There is no single-argument form: the caller passes the row's root view. A missing id, or a
   * view of a different class, throws IllegalStateException with the quoted field description in
   * the message.
   */
  public LottRecordAdapter$ViewHolder_ViewBinding(LottRecordAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is independent, so the order of these lines does not matter. The adapter later
    // reads these fields on every bind.
    target.lotteryTvTitle = Utils.findRequiredViewAsType(source, R.id.lottery_tv_title, "field 'lotteryTvTitle'", TextView.class);
    target.lotteryTvTime = Utils.findRequiredViewAsType(source, R.id.lottery_tv_time, "field 'lotteryTvTime'", TextView.class);
    target.lotteryTvStatus = Utils.findRequiredViewAsType(source, R.id.lottery_tv_status, "field 'lotteryTvStatus'", TextView.class);
    target.lotteryIvProduct = Utils.findRequiredViewAsType(source, R.id.lottery_iv_product, "field 'lotteryIvProduct'", ImageView.class);
    target.lotteryTvProduct = Utils.findRequiredViewAsType(source, R.id.lottery_tv_product, "field 'lotteryTvProduct'", TextView.class);
    target.lotteryTvAddressTip = Utils.findRequiredViewAsType(source, R.id.lottery_tv_address_tip, "field 'lotteryTvAddressTip'", TextView.class);
    target.lotteryIvAddressTip = Utils.findRequiredViewAsType(source, R.id.lottery_iv_address_tip, "field 'lotteryIvAddressTip'", ImageView.class);
    target.lotteryLayoutAddressTip = Utils.findRequiredViewAsType(source, R.id.lottery_layout_address_tip, "field 'lotteryLayoutAddressTip'", LinearLayout.class);
    target.lotteryTvAddressName = Utils.findRequiredViewAsType(source, R.id.lottery_tv_address_name, "field 'lotteryTvAddressName'", TextView.class);
    target.lotteryTvAddressPhone = Utils.findRequiredViewAsType(source, R.id.lottery_tv_address_phone, "field 'lotteryTvAddressPhone'", TextView.class);
    target.lotteryTvAddressDetail = Utils.findRequiredViewAsType(source, R.id.lottery_tv_address_detail, "field 'lotteryTvAddressDetail'", TextView.class);
    target.lotteryAddressLayout = Utils.findRequiredViewAsType(source, R.id.lottery_address_layout, "field 'lotteryAddressLayout'", RelativeLayout.class);
    target.lotteryBtnCheck = Utils.findRequiredViewAsType(source, R.id.lottery_btn_check, "field 'lotteryBtnCheck'", TextView.class);
    target.lotteryBtnShow = Utils.findRequiredViewAsType(source, R.id.lottery_btn_show, "field 'lotteryBtnShow'", TextView.class);
    target.lotteryBtnAddress = Utils.findRequiredViewAsType(source, R.id.lottery_btn_address, "field 'lotteryBtnAddress'", TextView.class);
    target.lotteryBtnLayout = Utils.findRequiredViewAsType(source, R.id.lottery_btn_layout, "field 'lotteryBtnLayout'", LinearLayout.class);
    target.lotteryLayoutShadow = Utils.findRequiredViewAsType(source, R.id.lottery_layout_shadow, "field 'lotteryLayoutShadow'", RelativeLayout.class);
    target.lotteryLayoutMain = Utils.findRequiredViewAsType(source, R.id.lottery_layout_main, "field 'lotteryLayoutMain'", RelativeLayout.class);
    target.lotteryClickLayout = Utils.findRequiredViewAsType(source, R.id.lottery_click_layout, "field 'lotteryClickLayout'", RelativeLayout.class);
  }

  /**
   * Throws on a second call; otherwise it nulls every field so the holder stops referencing its
   * views.
   */
  @Override
  public void unbind() {
    LottRecordAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind call fails at the check above.
    this.target = null;

    // Only the holder's fields are cleared. Listeners the adapter set on these views stay attached
    // to the views themselves.
    target.lotteryTvTitle = null;
    target.lotteryTvTime = null;
    target.lotteryTvStatus = null;
    target.lotteryIvProduct = null;
    target.lotteryTvProduct = null;
    target.lotteryTvAddressTip = null;
    target.lotteryIvAddressTip = null;
    target.lotteryLayoutAddressTip = null;
    target.lotteryTvAddressName = null;
    target.lotteryTvAddressPhone = null;
    target.lotteryTvAddressDetail = null;
    target.lotteryAddressLayout = null;
    target.lotteryBtnCheck = null;
    target.lotteryBtnShow = null;
    target.lotteryBtnAddress = null;
    target.lotteryBtnLayout = null;
    target.lotteryLayoutShadow = null;
    target.lotteryLayoutMain = null;
    target.lotteryClickLayout = null;
  }
}
