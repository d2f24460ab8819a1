/*
 * Connects MoreBtnDialog's four annotated fields and its click handler to the views in its window,
 * and releases them on unbind. Three of the views are clickable; each gets a debouncing listener
 * that forwards to onViewClicked and is remembered here so unbind can detach it. The title view is
 * only looked up and stored.
 */
package com.garvolix.mall.order.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvolix.mall.R;

public class MoreBtnDialog_ViewBinding implements Unbinder {
    private MoreBtnDialog target;

    private View viewDialogIvClose;
    private View viewDialogMoreTvDel;
    private View viewDialogMoreTvCustomer;

    public MoreBtnDialog_ViewBinding(MoreBtnDialog target) {
        // Looks views up from the decor view, so this works only once the window and its content
        // exist.
        this(target, target.getWindow().getDecorView());
    }

    public MoreBtnDialog_ViewBinding(final MoreBtnDialog target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing from the layout or the view is of another type.
        target.dialogMoreTip = Utils.findRequiredViewAsType(source, R.id.dialog_more_tip, "field 'dialogMoreTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.dialog_iv_close, "field 'dialogIvClose' and method 'onViewClicked'");
        target.dialogIvClose = Utils.castView(view, R.id.dialog_iv_close, "field 'dialogIvClose'", ImageView.class);
        viewDialogIvClose = view;
        // Rapid repeat clicks are dropped by the debouncing listener before they reach
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_more_tv_del, "field 'dialogMoreTvDel' and method 'onViewClicked'");
        target.dialogMoreTvDel = Utils.castView(view, R.id.dialog_more_tv_del, "field 'dialogMoreTvDel'", TextView.class);
        viewDialogMoreTvDel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_more_tv_customer, "field 'dialogMoreTvCustomer' and method 'onViewClicked'");
        target.dialogMoreTvCustomer = Utils.castView(view, R.id.dialog_more_tv_customer, "field 'dialogMoreTvCustomer'", TextView.class);
        viewDialogMoreTvCustomer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MoreBtnDialog target = this.target;
        // Calling unbind twice throws, since the first call nulls target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.dialogMoreTip = null;
        target.dialogIvClose = null;
        target.dialogMoreTvDel = null;
        target.dialogMoreTvCustomer = null;

        // Detached through the views kept here, because the dialog's own fields were just set to
        // null.
        viewDialogIvClose.setOnClickListener(null);
        viewDialogIvClose = null;
        viewDialogMoreTvDel.setOnClickListener(null);
        viewDialogMoreTvDel = null;
        viewDialogMoreTvCustomer.setOnClickListener(null);
        viewDialogMoreTvCustomer = null;
    }
}
