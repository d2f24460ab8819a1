/*
 * Looks up the product image, title, evaluate text and row layout views of an evaluation row
 * holder by id and stores them in its fields; unbind nulls them all.
 */
package com.garvolix.mall.order.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvolix.mall.R;

public class CommentSuccessEvaluationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommentSuccessEvaluationAdapter.ViewHolder target;

  public CommentSuccessEvaluationAdapter$ViewHolder_ViewBinding(
      CommentSuccessEvaluationAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the source view has no child with that id, so a layout missing any of
    // these four fails when the holder is created.
    target.itemIvProduct = Utils.findRequiredViewAsType(source, R.id.item_iv_product, "field 'itemIvProduct'", ImageView.class);
    target.itemTvProductTitle = Utils.findRequiredViewAsType(source, R.id.item_tv_product_title, "field 'itemTvProductTitle'", TextView.class);
    target.itemTvProductEvaluation = Utils.findRequiredViewAsType(source, R.id.item_tv_product_evaluation, "field 'itemTvProductEvaluation'", TextView.class);
    target.itemProductLayout = Utils.findRequiredViewAsType(source, R.id.item_product_layout, "field 'itemProductLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CommentSuccessEvaluationAdapter.ViewHolder target = this.target;
    // unbind works once; calling it again throws because target was set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemIvProduct = null;
    target.itemTvProductTitle = null;
    target.itemTvProductEvaluation = null;
    target.itemProductLayout = null;
  }
}
