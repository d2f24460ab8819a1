/*
 * Binds the four views of an evaluation product row to the fields of
 * OrderEvaluationAdapter.ViewHolder and releases them again. The constructor looks up each view by
 * id in the row's root view, and unbind nulls those fields and the held target, after which a
 * further unbind throws.
 */
package com.garvolix.mall.order.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvolix.mall.R;

public class OrderEvaluationAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; null after unbind, marking the binding as cleared.
   */
  private OrderEvaluationAdapter.ViewHolder target;

  @UiThread
  public OrderEvaluationAdapter$ViewHolder_ViewBinding(OrderEvaluationAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another class makes this lookup fail, naming the quoted field.
    target.itemIvProduct = Utils.findRequiredViewAsType(source, R.id.item_iv_product, "field 'itemIvProduct'", ImageView.class);
    target.itemTvProductTitle = Utils.findRequiredViewAsType(source, R.id.item_tv_product_title, "field 'itemTvProductTitle'", TextView.class);
    target.itemTvProductEvaluation = Utils.findRequiredViewAsType(source, R.id.item_tv_product_evaluation, "field 'itemTvProductEvaluation'", TextView.class);
    target.itemProductLayout = Utils.findRequiredViewAsType(source, R.id.item_product_layout, "field 'itemProductLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderEvaluationAdapter.ViewHolder target = this.target;
    // Guards against a second unbind, since the target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemIvProduct = null;
    target.itemTvProductTitle = null;
    target.itemTvProductEvaluation = null;
    target.itemProductLayout = null;
  }
}
