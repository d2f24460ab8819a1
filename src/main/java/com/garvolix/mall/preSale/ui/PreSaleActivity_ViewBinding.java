/*
 * Wires PreSaleActivity's annotated fields to the views in its layout and routes the back button
 * to onViewClicked; unbind undoes all of this. The one-argument constructor searches the window's
 * decor view, and the two-argument one searches any given root. Each lookup fails when a view is
 * missing or has the wrong type, and the error names the field. The back-button view is kept so
 * that unbind can remove its listener.
 */
package com.garvolix.mall.preSale.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.circularreveal.coordinatorlayout.CircularRevealCoordinatorLayout;
import com.garvolix.mall.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PreSaleActivity_ViewBinding implements Unbinder {
    private PreSaleActivity target;

    /**
     * Kept only so unbind can clear the back button's click listener.
     */
    private View view7f08007e;

    public PreSaleActivity_ViewBinding(PreSaleActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PreSaleActivity_ViewBinding(final PreSaleActivity target, View source) {
        this.target = target;

        View view;
        // Each field is looked up by id and cast to its declared type. The string names the field
        // in the error raised when the view is absent.
        target.mIvTopBg = Utils.findRequiredViewAsType(source, R.id.pre_sale_iv_top_bg, "field 'mIvTopBg'", ImageView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pre_sale_view_pager, "field 'mViewPager'", ViewPager.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.pre_sale_toolbar, "field 'mToolbar'", Toolbar.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mSlidingTab = Utils.findRequiredViewAsType(source, R.id.pre_sale_sliding_tab, "field 'mSlidingTab'", PreSaleSlidingTabStripExtends.class);
        target.mLayoutSuccess = Utils.findRequiredViewAsType(source, R.id.pre_sale_layout_success, "field 'mLayoutSuccess'", CircularRevealCoordinatorLayout.class);
        target.includeStateLayout = Utils.findRequiredViewAsType(source, R.id.include_state_layout, "field 'includeStateLayout'", RelativeLayout.class);
        target.mLayoutRefresh = Utils.findRequiredViewAsType(source, R.id.pre_sale_refresh_layout, "field 'mLayoutRefresh'", SmartRefreshLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        view7f08007e = view;
        // DebouncingOnClickListener filters rapid repeated clicks before it calls onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        PreSaleActivity target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are nulled so the activity no longer holds its views after unbinding.
        target.mIvTopBg = null;
        target.mViewPager = null;
        target.mToolbar = null;
        target.mAppBarLayout = null;
        target.mSlidingTab = null;
        target.mLayoutSuccess = null;
        target.includeStateLayout = null;
        target.mLayoutRefresh = null;
        target.mTvTitle = null;

        view7f08007e.setOnClickListener(null);
        view7f08007e = null;
    }
}
