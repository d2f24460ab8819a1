/*
 * Looks up each view of a HomeFragment layout by resource id, stores it in the fragment's fields,
 * and sends clicks on the search and message buttons to the fragment's onViewClicked. The
 * constructor has to run on the inflated layout, because every lookup is required and Butter
 * Knife's Utils throws when an id is missing or has the wrong view type. unbind undoes this by
 * clearing the fragment's fields and both click listeners. It works only once, because a null
 * target marks bindings that were already cleared.
 */
package com.garvolix.mall.home.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvolix.mall.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected and rejected.
     */
    private HomeFragment target;

    /**
     * Kept here so unbind can still detach the click listener after the fragment's own field for
     * the same view has been cleared.
     */
    private View btnSearchView;
    private View btnMessageView;

    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        target.mLayoutHotSearch = Utils.findRequiredViewAsType(source, R.id.home_layout_hot_search, "field 'mLayoutHotSearch'", LinearLayout.class);
        // The description string only feeds Butter Knife's error message when the view is absent
        // or cannot be cast.
        View view = Utils.findRequiredView(source, R.id.home_btn_search, "field 'mBtnSearch' and method 'onViewClicked'");
        target.mBtnSearch = Utils.castView(view, R.id.home_btn_search, "field 'mBtnSearch'", ImageView.class);
        btnSearchView = view;
        // DebouncingOnClickListener ignores a second click that arrives before the first has been
        // handled, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Both buttons call the same onViewClicked and pass the clicked view, so that method has
        // to tell them apart.
        view = Utils.findRequiredView(source, R.id.home_btn_message, "field 'mBtnMessage' and method 'onViewClicked'");
        target.mBtnMessage = Utils.castView(view, R.id.home_btn_message, "field 'mBtnMessage'", ImageView.class);
        btnMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRv = Utils.findRequiredViewAsType(source, R.id.home_rv, "field 'mRv'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mStateLayout = Utils.findRequiredViewAsType(source, R.id.include_state_layout, "field 'mStateLayout'", RelativeLayout.class);
        target.mLayoutMain = Utils.findRequiredViewAsType(source, R.id.home_layout, "field 'mLayoutMain'", RelativeLayout.class);
        target.mLayoutTop = Utils.findRequiredViewAsType(source, R.id.home_top_layout, "field 'mLayoutTop'", RelativeLayout.class);
        target.mTvMessageNum = Utils.findRequiredViewAsType(source, R.id.home_tv_message_num, "field 'mTvMessageNum'", TextView.class);
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        // Rejecting a second unbind keeps the null saved views from being dereferenced below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayoutHotSearch = null;
        target.mBtnSearch = null;
        target.mBtnMessage = null;
        target.mRv = null;
        target.mRefreshLayout = null;
        target.mStateLayout = null;
        target.mLayoutMain = null;
        target.mLayoutTop = null;
        target.mTvMessageNum = null;

        // Removing the listeners drops the anonymous classes' hold on the fragment, which they
        // captured as target.
        btnSearchView.setOnClickListener(null);
        btnSearchView = null;
        btnMessageView.setOnClickListener(null);
        btnMessageView = null;
    }
}
