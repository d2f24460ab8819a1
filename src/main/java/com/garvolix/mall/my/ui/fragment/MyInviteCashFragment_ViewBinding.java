/*
 * Binds MyInviteCashFragment's list, success layout and state layout by ID. Clicks on the withdraw
 * and invite buttons go to target.onViewClicked, which switches on the view ID. The two button
 * views are kept here so unbind can remove their listeners; unbind also nulls the fragment fields
 * and throws IllegalStateException if called a second time.
 */
package com.garvolix.mall.my.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvolix.mall.R;

public class MyInviteCashFragment_ViewBinding implements Unbinder {

    private MyInviteCashFragment target;

    private View withdrawView;
    private View inviteView;

    /**
     * A missing or wrongly typed ID throws IllegalStateException from the Utils call, naming the
     * field or method in its message, before the fragment can use any of the views.
     */
    public MyInviteCashFragment_ViewBinding(final MyInviteCashFragment target, View source) {
        this.target = target;

        View view;
        target.fragmentMyInviteCashRv = Utils.findRequiredViewAsType(source, R.id.fragment_my_invite_cash_rv, "field 'fragmentMyInviteCashRv'", RecyclerView.class);
        target.mLayoutSuccess = Utils.findRequiredViewAsType(source, R.id.fragment_my_invite_cash_layout_success, "field 'mLayoutSuccess'", RelativeLayout.class);
        target.mLayoutState = Utils.findRequiredViewAsType(source, R.id.include_state_layout, "field 'mLayoutState'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.fragment_my_invite_cash_btn_withdraw, "method 'onViewClicked'");
        withdrawView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_my_invite_cash_btn_invite, "method 'onViewClicked'");
        inviteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MyInviteCashFragment target = this.target;
        // A null target marks a binding that was already released; without this check a second
        // call would hit a NullPointerException on withdrawView.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fragmentMyInviteCashRv = null;
        target.mLayoutSuccess = null;
        target.mLayoutState = null;

        withdrawView.setOnClickListener(null);
        withdrawView = null;
        inviteView.setOnClickListener(null);
        inviteView = null;
    }
}
