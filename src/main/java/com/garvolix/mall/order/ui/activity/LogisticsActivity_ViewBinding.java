/*
 * Connects LogisticsActivity to its layout: it finds the map view, text views, list, containers
 * and buttons by id under a root view, assigns them to the activity's fields, and sends clicks on
 * the copy button and the back button to onViewClicked. The two clickable views are kept so unbind
 * can detach their listeners. unbind clears every bound field and may run only once.
 */
package com.garvolix.mall.order.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.garvolix.mall.R;

public class LogisticsActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, which makes a repeated unbind detectable.
     */
    private LogisticsActivity target;

    /**
     * Held only so unbind can remove the copy button's listener; the next field does the same for
     * the back button.
     */
    private View view7f080328;

    private View view7f08007e;

    /**
     * Uses the window decor view as the lookup root, which covers the whole window content.
     */
    @UiThread
    public LogisticsActivity_ViewBinding(LogisticsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LogisticsActivity_ViewBinding(final LogisticsActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent or the view has another type, so the layout must
        // provide all eleven views.
        target.mMap = Utils.findRequiredViewAsType(source, R.id.location_map, "field 'mMap'", MapView.class);
        target.mTvCompany = Utils.findRequiredViewAsType(source, R.id.logistics_tv_company, "field 'mTvCompany'", TextView.class);
        target.mTvClues = Utils.findRequiredViewAsType(source, R.id.logistics_tv_clues, "field 'mTvClues'", TextView.class);
        target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.logistics_tv_number, "field 'mTvNumber'", TextView.class);
        view = Utils.findRequiredView(source, R.id.logistics_btn_copy, "field 'mBtnCopy' and method 'onViewClicked'");
        target.mBtnCopy = Utils.castView(view, R.id.logistics_btn_copy, "field 'mBtnCopy'", TextView.class);
        view7f080328 = view;
        // Debounced, so quick repeated taps reach onViewClicked once; the handler tells copy and
        // back apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mRv = Utils.findRequiredViewAsType(source, R.id.logistics_rv, "field 'mRv'", RecyclerView.class);
        target.mLayoutSuccess = Utils.findRequiredViewAsType(source, R.id.logistics_layout_success, "field 'mLayoutSuccess'", RelativeLayout.class);
        target.includeStateLayout = Utils.findRequiredViewAsType(source, R.id.include_state_layout, "field 'includeStateLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
        target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
        view7f08007e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.logisticsTab = Utils.findRequiredViewAsType(source, R.id.logistics_tab, "field 'logisticsTab'", LinearLayout.class);
        target.mLayoutBottom = Utils.findRequiredViewAsType(source, R.id.logistics_layout_bottom, "field 'mLayoutBottom'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LogisticsActivity target = this.target;
        // A second unbind throws, since the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMap = null;
        target.mTvCompany = null;
        target.mTvClues = null;
        target.mTvNumber = null;
        target.mBtnCopy = null;
        target.mRv = null;
        target.mLayoutSuccess = null;
        target.includeStateLayout = null;
        target.btnBack = null;
        target.logisticsTab = null;
        target.mLayoutBottom = null;

        // Detaching the listeners releases the anonymous handlers' hold on the activity.
        view7f080328.setOnClickListener(null);
        view7f080328 = null;
        view7f08007e.setOnClickListener(null);
        view7f08007e = null;
    }
}
