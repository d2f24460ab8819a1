/*
 * Connects the service-tips dialog to its layout. It fills the title, content-container and
 * done-button fields, and it routes clicks on the done button and the close icon to the dialog's
 * onViewClicked. unbind() clears the fields and detaches both listeners, and it may run only once.
 */
package com.garvolix.mall.goods.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvolix.mall.R;

public class GoodsServiceTipsDialog_ViewBinding implements Unbinder {
  private GoodsServiceTipsDialog target;

  private View dialogBtnDoneView;

  private View dialogIvCloseView;

  public GoodsServiceTipsDialog_ViewBinding(GoodsServiceTipsDialog target) {
    // Searches from the window's decor view, so the dialog's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsServiceTipsDialog_ViewBinding(final GoodsServiceTipsDialog target, View source) {
    this.target = target;

    View view;
    target.dialogTvTitle = Utils.findRequiredViewAsType(source, R.id.dialog_tv_title, "field 'dialogTvTitle'", TextView.class);
    target.dialogLayoutContent = Utils.findRequiredViewAsType(source, R.id.dialog_layout_content, "field 'dialogLayoutContent'", LinearLayout.class);
    // The done button is both stored in a field and made clickable, so the view is found once and
    // then cast to TextView.
    view = Utils.findRequiredView(source, R.id.dialog_btn_done, "field 'dialogBtnDone' and method 'onViewClicked'");
    target.dialogBtnDone = Utils.castView(view, R.id.dialog_btn_done, "field 'dialogBtnDone'", TextView.class);
    dialogBtnDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The close icon has no field and is kept only in dialogIvCloseView, so unbind() can detach
    // its listener.
    view = Utils.findRequiredView(source, R.id.dialog_iv_close, "method 'onViewClicked'");
    dialogIvCloseView = view;
    // The debouncing listener drops a second click that arrives before the first is handled, which
    // keeps dismiss() from running twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsServiceTipsDialog target = this.target;
    // A repeated unbind() throws at this point, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogTvTitle = null;
    target.dialogLayoutContent = null;
    target.dialogBtnDone = null;

    dialogBtnDoneView.setOnClickListener(null);
    dialogBtnDoneView = null;
    dialogIvCloseView.setOnClickListener(null);
    dialogIvCloseView = null;
  }
}
