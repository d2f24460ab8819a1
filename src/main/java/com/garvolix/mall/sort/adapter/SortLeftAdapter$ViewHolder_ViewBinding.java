/*
 * Binds the left category row's TextView into SortLeftAdapter.ViewHolder.tvLeft, and clears it on
 * unbind; a second unbind throws because the target is already null.
 */
package com.garvolix.mall.sort.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvolix.mall.R;

public class SortLeftAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SortLeftAdapter.ViewHolder target;

    public SortLeftAdapter$ViewHolder_ViewBinding(SortLeftAdapter.ViewHolder target, View source) {
        this.target = target;

        // Throws if item_sort_tv_left is missing from the row or is not a TextView.
        target.tvLeft = Utils.findRequiredViewAsType(source, R.id.item_sort_tv_left, "field 'tvLeft'", TextView.class);
    }

    @Override
    public void unbind() {
        SortLeftAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvLeft = null;
    }
}
