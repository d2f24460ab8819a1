/*
 * Binds MyInviteCouponFragment's list, success layout, state layout and total text by ID. Clicks
 * on the invite button and the total row go to target.onViewClicked. The two clickable views are
 * kept so unbind can detach their listeners after nulling the fragment's four fields, and a second
 * unbind throws IllegalStateException.
 */
package com.garvolix.mall.my.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvolix.mall.R;

public class MyInviteCouponFragment_ViewBinding implements Unbinder {

    private MyInviteCouponFragment target;

    private View inviteView;
    private View totalLayoutView;

    public MyInviteCouponFragment_ViewBinding(final MyInviteCouponFragment target, View source) {
        this.target = target;

        View view;
        // The list and success layout are looked up with the cash fragment's IDs, so the coupon
        // layout has to contain views under those IDs or this call throws IllegalStateException.
        target.fragmentMyInviteCashRv = Utils.findRequiredViewAsType(source, R.id.fragment_my_invite_cash_rv, "field 'fragmentMyInviteCashRv'", RecyclerView.class);
        target.mLayoutSuccess = Utils.findRequiredViewAsType(source, R.id.fragment_my_invite_cash_layout_success, "field 'mLayoutSuccess'", RelativeLayout.class);
        target.mLayoutState = Utils.findRequiredViewAsType(source, R.id.include_state_layout, "field 'mLayoutState'", RelativeLayout.class);
        target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.fragment_my_invite_coupon_tv_total, "field 'mTvTotal'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fragment_my_invite_coupon_btn_invite, "method 'onViewClicked'");
        inviteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The total row has no fragment field; its reference exists only here, for the listener
        // and for removing it later.
        view = Utils.findRequiredView(source, R.id.fragment_my_invite_coupon_layout_total, "method 'onViewClicked'");
        totalLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MyInviteCouponFragment target = this.target;
        // After the first unbind target is null, so a repeat call stops here instead of failing on
        // the already-nulled inviteView.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fragmentMyInviteCashRv = null;
        target.mLayoutSuccess = null;
        target.mLayoutState = null;
        target.mTvTotal = null;

        inviteView.setOnClickListener(null);
        inviteView = null;
        totalLayoutView.setOnClickListener(null);
        totalLayoutView = null;
    }
}
