/*
 * Looks up the two views of a ProductSelAdapter row by id and stores them in the holder's fields,
 * failing at construction if either is missing or has another type; unbind nulls both fields
 * again.
 */
package com.garvolix.mall.shopping.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvolix.mall.R;
import com.garvolix.mall.main.ui.view.LabelsView;

public class ProductSelAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProductSelAdapter.ViewHolder target;

  public ProductSelAdapter$ViewHolder_ViewBinding(ProductSelAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvProductTypeTip = Utils.findRequiredViewAsType(source, R.id.tv_product_type_tip, "field 'tvProductTypeTip'", TextView.class);
    target.productLabels = Utils.findRequiredViewAsType(source, R.id.product_labels, "field 'productLabels'", LabelsView.class);
  }

  @Override
  public void unbind() {
    ProductSelAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of passing silently, because the first call already dropped
    // the holder reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProductTypeTip = null;
    target.productLabels = null;
  }
}
