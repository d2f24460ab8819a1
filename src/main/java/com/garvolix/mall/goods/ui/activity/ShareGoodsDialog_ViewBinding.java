/*
 * Generated ButterKnife binding for ShareGoodsDialog. Its constructor finds each annotated view
 * under a root view, stores it in the activity's fields, and gives the seven clickable views
 * listeners that call onViewClicked. It also keeps the clickable views in its own fields, so
 * unbind can detach those listeners and clear every reference. ButterKnife.bind(this) in onCreate
 * is what creates it, so the activity's view fields are usable only after that call.
 */
package com.garvolix.mall.goods.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvolix.mall.R;

public class ShareGoodsDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a later unbind call sees the null and throws.
   */
  private ShareGoodsDialog target;

  /**
   * Held only so unbind can remove the click listener; each clickable view has one such field.
   */
  private View viewDialogIvClose;

  private View viewShareGoodsLayoutWechat;

  private View viewShareGoodsLayoutWechatFriend;

  private View viewShareGoodsLayoutQq;

  private View viewShareGoodsLayoutWeibo;

  private View viewShareGoodsLayoutMore;

  private View viewShareGoodsLayoutDownload;

  /**
   * Activity form: searches from the window's decor view, so every id in the content layout can be
   * found.
   */
  public ShareGoodsDialog_ViewBinding(ShareGoodsDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShareGoodsDialog_ViewBinding(final ShareGoodsDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field if the id is missing or
    // the view has another type, so a layout change shows up here at bind time.
    target.shareImgIvGoods = Utils.findRequiredViewAsType(source, R.id.share_img_iv_goods, "field 'shareImgIvGoods'", ImageView.class);
    target.goodsInfoTvDiscount = Utils.findRequiredViewAsType(source, R.id.goods_info_tv_discount, "field 'goodsInfoTvDiscount'", TextView.class);
    target.shareGoodsTvPrice = Utils.findRequiredViewAsType(source, R.id.share_goods_tv_price, "field 'shareGoodsTvPrice'", TextView.class);
    target.shareGoodsTvName = Utils.findRequiredViewAsType(source, R.id.share_goods_tv_name, "field 'shareGoodsTvName'", TextView.class);
    target.shareGoodsIvAppIcon = Utils.findRequiredViewAsType(source, R.id.share_goods_iv_app_icon, "field 'shareGoodsIvAppIcon'", ImageView.class);
    target.shareGoodsIvQrcode = Utils.findRequiredViewAsType(source, R.id.share_goods_iv_qrcode, "field 'shareGoodsIvQrcode'", ImageView.class);
    target.mLayoutGoods = Utils.findRequiredViewAsType(source, R.id.share_goods_layout, "field 'mLayoutGoods'", LinearLayout.class);
    target.mLayoutGoodsMain = Utils.findRequiredViewAsType(source, R.id.share_goods_layout_main, "field 'mLayoutGoodsMain'", RelativeLayout.class);
    target.mIvInvite = Utils.findRequiredViewAsType(source, R.id.share_iv_invite, "field 'mIvInvite'", ImageView.class);
    target.mTvInviteCode = Utils.findRequiredViewAsType(source, R.id.share_tv_invite_code, "field 'mTvInviteCode'", TextView.class);
    target.mLayoutInvite = Utils.findRequiredViewAsType(source, R.id.share_layout_invite, "field 'mLayoutInvite'", RelativeLayout.class);
    target.mTvDownload = Utils.findRequiredViewAsType(source, R.id.share_goods_h_download, "field 'mTvDownload'", TextView.class);
    target.mIvDownload = Utils.findRequiredViewAsType(source, R.id.share_goods_i_download, "field 'mIvDownload'", ImageView.class);
    // One local is reused for each clickable view before the view is kept in its field.
    View view;
    view = Utils.findRequiredView(source, R.id.dialog_iv_close, "method 'onViewClicked'");
    viewDialogIvClose = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself after the
    // current one, so a quick double tap does not share or save twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining clickable views repeat the same pattern. All of them go to the single
    // onViewClicked, which tells them apart by id.
    view = Utils.findRequiredView(source, R.id.share_goods_layout_wechat, "method 'onViewClicked'");
    viewShareGoodsLayoutWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_goods_layout_wechat_friend, "method 'onViewClicked'");
    viewShareGoodsLayoutWechatFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_goods_layout_qq, "method 'onViewClicked'");
    viewShareGoodsLayoutQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_goods_layout_weibo, "method 'onViewClicked'");
    viewShareGoodsLayoutWeibo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_goods_layout_more, "method 'onViewClicked'");
    viewShareGoodsLayoutMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_goods_layout_download, "method 'onViewClicked'");
    viewShareGoodsLayoutDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears target first, so a second call throws IllegalStateException instead of nulling fields
   * again.
   */
  @Override
  public void unbind() {
    ShareGoodsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so the activity must not touch its views
    // once unbound.
    target.shareImgIvGoods = null;
    target.goodsInfoTvDiscount = null;
    target.shareGoodsTvPrice = null;
    target.shareGoodsTvName = null;
    target.shareGoodsIvAppIcon = null;
    target.shareGoodsIvQrcode = null;
    target.mLayoutGoods = null;
    target.mLayoutGoodsMain = null;
    target.mIvInvite = null;
    target.mTvInviteCode = null;
    target.mLayoutInvite = null;
    target.mTvDownload = null;
    target.mIvDownload = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer keep the activity reachable.
    viewDialogIvClose.setOnClickListener(null);
    viewDialogIvClose = null;
    viewShareGoodsLayoutWechat.setOnClickListener(null);
    viewShareGoodsLayoutWechat = null;
    viewShareGoodsLayoutWechatFriend.setOnClickListener(null);
    viewShareGoodsLayoutWechatFriend = null;
    viewShareGoodsLayoutQq.setOnClickListener(null);
    viewShareGoodsLayoutQq = null;
    viewShareGoodsLayoutWeibo.setOnClickListener(null);
    viewShareGoodsLayoutWeibo = null;
    viewShareGoodsLayoutMore.setOnClickListener(null);
    viewShareGoodsLayoutMore = null;
    viewShareGoodsLayoutDownload.setOnClickListener(null);
    viewShareGoodsLayoutDownload = null;
  }
}
