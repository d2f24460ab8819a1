/*
 * Connects a NoReceiveCaptchaTipsDialog to its views. Title and content are only stored, while the
 * left and right buttons are stored and also receive debounced click listeners. The close icon
 * gets a listener without a field. Every listener forwards to onViewClicked, and unbind clears the
 * four fields and the three listeners, throwing if called twice.
 */
package com.garvolix.mall.my.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvolix.mall.R;

public class NoReceiveCaptchaTipsDialog_ViewBinding implements Unbinder {
    private NoReceiveCaptchaTipsDialog target;

    private View dialogBtnLeftView;
    private View dialogBtnRightView;
    private View dialogIvCloseView;

    public NoReceiveCaptchaTipsDialog_ViewBinding(NoReceiveCaptchaTipsDialog target) {
        // The decor view root requires the dialog's content to be set already; a missing id makes
        // findRequiredView throw.
        this(target, target.getWindow().getDecorView());
    }

    public NoReceiveCaptchaTipsDialog_ViewBinding(final NoReceiveCaptchaTipsDialog target, View source) {
        this.target = target;

        // Title and content have no click handler, so a single findRequiredViewAsType both finds
        // and type-checks each of them.
        target.dialogTvTitle = Utils.findRequiredViewAsType(source, R.id.dialog_tv_title, "field 'dialogTvTitle'", TextView.class);
        target.dialogTvContent = Utils.findRequiredViewAsType(source, R.id.dialog_tv_content, "field 'dialogTvContent'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.dialog_btn_left, "field 'dialogBtnLeft' and method 'onViewClicked'");
        target.dialogBtnLeft = Utils.castView(view, R.id.dialog_btn_left, "field 'dialogBtnLeft'", TextView.class);
        dialogBtnLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_btn_right, "field 'dialogBtnRight' and method 'onViewClicked'");
        target.dialogBtnRight = Utils.castView(view, R.id.dialog_btn_right, "field 'dialogBtnRight'", TextView.class);
        dialogBtnRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // dialog_iv_close is bound only for its click, so no dialog field receives it and
        // dialogIvCloseView is the sole reference unbind can use.
        view = Utils.findRequiredView(source, R.id.dialog_iv_close, "method 'onViewClicked'");
        dialogIvCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        NoReceiveCaptchaTipsDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dialogTvTitle = null;
        target.dialogTvContent = null;
        target.dialogBtnLeft = null;
        target.dialogBtnRight = null;

        // Each listener is set to null before its reference is dropped, so the views stop holding
        // anonymous classes that point at the dialog.
        dialogBtnLeftView.setOnClickListener(null);
        dialogBtnLeftView = null;
        dialogBtnRightView.setOnClickListener(null);
        dialogBtnRightView = null;
        dialogIvCloseView.setOnClickListener(null);
        dialogIvCloseView = null;
    }
}
