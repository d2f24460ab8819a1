/*
 * Connects the choose-goods dialog to its layout: it looks up twelve views into the dialog's
 * fields and attaches click handlers to six views, all of which call the dialog's single
 * onViewClicked method. The constructor must run after the dialog's content view is set, because
 * every lookup is required and fails when a view is missing. unbind() undoes the work once: it
 * nulls the fields, detaches the listeners and clears the target. A second call throws.
 */
package com.garvolix.mall.goods.ui.dialog;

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

public class ChooseGoodsDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() sets it back to null, which is how it
   * detects a repeated call.
   */
  private ChooseGoodsDialog target;

  /**
   * Holds each clicked view separately from the dialog's fields so unbind() can still reach it,
   * including the close icon and the layout_main view, which have no field of their own.
   */
  private View btnBuyView;

  private View layoutRootView;

  private View btnDelView;

  private View btnAddView;

  private View dialogIvCloseView;

  private View layoutMainView;

  /**
   * Uses the window's decor view as the search root, so the dialog's window and content must
   * already exist when this runs.
   */
  public ChooseGoodsDialog_ViewBinding(ChooseGoodsDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseGoodsDialog_ViewBinding(final ChooseGoodsDialog target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredViewAsType throws IllegalStateException with the quoted
    // description when the id is absent or the view has a different type, so a layout change shows
    // up here and not later as a null field.
    target.mIvPic = Utils.findRequiredViewAsType(source, R.id.choose_goods_iv_pic, "field 'mIvPic'", ImageView.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.choose_goods_tv_tips, "field 'mTvTips'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.choose_goods_tv_price, "field 'mTvPrice'", TextView.class);
    target.mSkuLayout = Utils.findRequiredViewAsType(source, R.id.choose_goods_sku_layout, "field 'mSkuLayout'", LinearLayout.class);
    target.mEdtNum = Utils.findRequiredViewAsType(source, R.id.choose_goods_edt_num, "field 'mEdtNum'", EditText.class);
    target.mHNum = Utils.findRequiredViewAsType(source, R.id.choose_goods_h_num, "field 'mHNum'", TextView.class);
    target.mNumLayout = Utils.findRequiredViewAsType(source, R.id.choose_goods_num_layout, "field 'mNumLayout'", RelativeLayout.class);
    // The view is found first and then cast, so the same object can be stored in the field, kept
    // in btnBuyView and given a listener.
    view = Utils.findRequiredView(source, R.id.choose_goods_btn_buy, "field 'mBtnBuy' and method 'onViewClicked'");
    target.mBtnBuy = Utils.castView(view, R.id.choose_goods_btn_buy, "field 'mBtnBuy'", TextView.class);
    btnBuyView = view;
    // DebouncingOnClickListener drops clicks that arrive before the current click is handled, and
    // this holds across all six bound views. Each handler passes the clicked view to
    // onViewClicked, which must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The view with id layout_root goes into the field mLayoutMain; the view with id layout_main
    // is bound further down only as a click target.
    view = Utils.findRequiredView(source, R.id.layout_root, "field 'mLayoutMain' and method 'onViewClicked'");
    target.mLayoutMain = Utils.castView(view, R.id.layout_root, "field 'mLayoutMain'", RelativeLayout.class);
    layoutRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.include_progress_loading, "field 'mLoading'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.choose_goods_btn_del, "field 'mBtnDel' and method 'onViewClicked'");
    target.mBtnDel = Utils.castView(view, R.id.choose_goods_btn_del, "field 'mBtnDel'", ImageView.class);
    btnDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_goods_btn_add, "field 'mBtnAdd' and method 'onViewClicked'");
    target.mBtnAdd = Utils.castView(view, R.id.choose_goods_btn_add, "field 'mBtnAdd'", ImageView.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No field receives the close icon, so the dialog reaches it only through onViewClicked.
    view = Utils.findRequiredView(source, R.id.dialog_iv_close, "method 'onViewClicked'");
    dialogIvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_main, "method 'onViewClicked'");
    layoutMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChooseGoodsDialog target = this.target;
    // A second unbind() fails here before it touches any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPic = null;
    target.mTvTips = null;
    target.mTvPrice = null;
    target.mSkuLayout = null;
    target.mEdtNum = null;
    target.mHNum = null;
    target.mNumLayout = null;
    target.mBtnBuy = null;
    target.mLayoutMain = null;
    target.mLoading = null;
    target.mBtnDel = null;
    target.mBtnAdd = null;

    // Removing each listener drops the anonymous handler's reference to the dialog; the stored
    // views are then cleared as well.
    btnBuyView.setOnClickListener(null);
    btnBuyView = null;
    layoutRootView.setOnClickListener(null);
    layoutRootView = null;
    btnDelView.setOnClickListener(null);
    btnDelView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    dialogIvCloseView.setOnClickListener(null);
    dialogIvCloseView = null;
    layoutMainView.setOnClickListener(null);
    layoutMainView = null;
  }
}
