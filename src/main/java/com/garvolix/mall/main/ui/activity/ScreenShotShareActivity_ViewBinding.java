/*
 * Connects ScreenShotShareActivity to its layout: the constructor looks up six views into the
 * activity's fields. It attaches a debouncing listener to each of five clickable views, all
 * calling onViewClicked, which tells them apart by view id. The clickable views are kept in fields
 * so unbind can detach their listeners. Once unbind has run, a second call throws
 * IllegalStateException.
 */
package com.garvolix.mall.main.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvolix.mall.R;

public class ScreenShotShareActivity_ViewBinding implements Unbinder {
  private ScreenShotShareActivity target;

  private View viewClose;

  private View viewShareWechat;

  private View viewShareQq;

  private View viewShareWeibo;

  private View viewShareMore;

  /**
   * Binds against the window's decor view, so every id must already be in the activity's content,
   * meaning after setContentView.
   */
  public ScreenShotShareActivity_ViewBinding(ScreenShotShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScreenShotShareActivity_ViewBinding(final ScreenShotShareActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException if the id is missing or the view has another type;
    // the quoted text names the field or method in that message.
    target.mLayoutBottom = Utils.findRequiredViewAsType(source, R.id.share_layout_bottom, "field 'mLayoutBottom'", RelativeLayout.class);
    target.mIvShareImage = Utils.findRequiredViewAsType(source, R.id.screen_share_iv, "field 'mIvShareImage'", ImageView.class);
    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.screen_share_iv_show, "field 'mIvImage'", ImageView.class);
    target.mIvQRCode = Utils.findRequiredViewAsType(source, R.id.screen_share_iv_qrcode, "field 'mIvQRCode'", ImageView.class);
    target.mIvShowQRCode = Utils.findRequiredViewAsType(source, R.id.screen_share_show_iv_qrcode, "field 'mIvShowQRCode'", ImageView.class);
    target.mLayoutShare = Utils.findRequiredViewAsType(source, R.id.screen_share_layout, "field 'mLayoutShare'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.dialog_iv_close, "method 'onViewClicked'");
    viewClose = view;
    // DebouncingOnClickListener drops a click arriving before the main thread runs the re-enable
    // it posted after the previous click. That flag is shared by all such listeners, so a fast
    // double tap, even across two buttons, reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_goods_layout_wechat, "method 'onViewClicked'");
    viewShareWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_goods_layout_qq, "method 'onViewClicked'");
    viewShareQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_goods_layout_weibo, "method 'onViewClicked'");
    viewShareWeibo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_goods_layout_more, "method 'onViewClicked'");
    viewShareMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ScreenShotShareActivity target = this.target;
    // Clearing target first makes unbind one-shot: a repeated call hits the null check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutBottom = null;
    target.mIvShareImage = null;
    target.mIvImage = null;
    target.mIvQRCode = null;
    target.mIvShowQRCode = null;
    target.mLayoutShare = null;

    // Removing the listeners drops the anonymous classes that capture the activity, and nulling
    // the stored views lets them be collected with the layout.
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewShareWechat.setOnClickListener(null);
    viewShareWechat = null;
    viewShareQq.setOnClickListener(null);
    viewShareQq = null;
    viewShareWeibo.setOnClickListener(null);
    viewShareWeibo = null;
    viewShareMore.setOnClickListener(null);
    viewShareMore = null;
  }
}
