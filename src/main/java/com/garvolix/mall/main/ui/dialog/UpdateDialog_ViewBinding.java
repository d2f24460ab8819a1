/*
 * ButterKnife binding class for UpdateDialog that looks up its five annotated views and sends
 * clicks on the update button and the close icon to onViewClicked. The constructor resolves
 * everything at once and throws if a required view is absent. unbind clears the fields and both
 * listeners, and it can succeed only once per binding.
 */
package com.garvolix.mall.main.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvolix.mall.R;

public class UpdateDialog_ViewBinding implements Unbinder {
  private UpdateDialog target;

  private View view2131231058;

  private View view2131231059;

  public UpdateDialog_ViewBinding(UpdateDialog target) {
    // The decor view is the lookup root, so this constructor works only after the layout has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public UpdateDialog_ViewBinding(final UpdateDialog target, View source) {
    this.target = target;

    View view;
    target.mIvTopBg = Utils.findRequiredViewAsType(source, R.id.dialog_update_iv_top_bg, "field 'mIvTopBg'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.dialog_update_tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.dialog_update_tv_content, "field 'mTvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_update_btn, "field 'mBtn' and method 'onViewClicked'");
    target.mBtn = Utils.castView(view, R.id.dialog_update_btn, "field 'mBtn'", TextView.class);
    view2131231058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The close icon keeps its listener even when the dialog hides it in forced mode, but a GONE
    // view receives no clicks.
    view = Utils.findRequiredView(source, R.id.dialog_update_btn_close, "field 'mBtnCLose' and method 'onViewClicked'");
    target.mBtnCLose = Utils.castView(view, R.id.dialog_update_btn_close, "field 'mBtnCLose'", ImageView.class);
    view2131231059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTopBg = null;
    target.mTvTitle = null;
    target.mTvContent = null;
    target.mBtn = null;
    target.mBtnCLose = null;

    // Removing the listeners drops the anonymous classes' hold on the dialog.
    view2131231058.setOnClickListener(null);
    view2131231058 = null;
    view2131231059.setOnClickListener(null);
    view2131231059 = null;
  }
}
