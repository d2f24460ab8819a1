/*
 * Binds the search type menu row's check-mark image and label text to the holder's fields, looking
 * each up by resource id. ButterKnife's required lookup throws, quoting the field name, if a view
 * is missing or has the wrong type. unbind clears both fields and the stored holder.
 */
package com.garvolix.mall.main.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvolix.mall.R;

public class SearchActivity$SearchTypeMenuAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchActivity.SearchTypeMenuAdapter.ViewHolder target;

  public SearchActivity$SearchTypeMenuAdapter$ViewHolder_ViewBinding(
      SearchActivity.SearchTypeMenuAdapter.ViewHolder target, View source) {
    this.target = target;

    target.itemSearchIvSel = Utils.findRequiredViewAsType(source, R.id.item_search_iv_sel, "field 'itemSearchIvSel'", ImageView.class);
    target.itemSearchTvSel = Utils.findRequiredViewAsType(source, R.id.item_search_tv_sel, "field 'itemSearchTvSel'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchActivity.SearchTypeMenuAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemSearchIvSel = null;
    target.itemSearchTvSel = null;
  }
}
