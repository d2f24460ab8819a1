/*
 * Connects BuyVipCheckKeyDialog's view fields and click handler to the views in its content, and
 * later disconnects them. Construction looks up each required view by id, casts it to the field's
 * type and stores it. It also wires the close icon and the copy button to onViewClicked through
 * debouncing listeners. unbind reverses all of this and can run once per instance.
 */
package com.garvolix.mall.order.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvolix.mall.R;

public class BuyVipCheckKeyDialog_ViewBinding implements Unbinder {
    /**
     * Set at construction and cleared by unbind. A null value marks the binding as already
     * released.
     */
    private BuyVipCheckKeyDialog target;

    /**
     * These are kept only so that unbind can remove the listeners set on these two views.
     */
    private View viewIvClose;
    private View viewBtn;

    public BuyVipCheckKeyDialog_ViewBinding(BuyVipCheckKeyDialog target) {
        // The dialog window's decor view is the search root, so the window content must already be
        // set by setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public BuyVipCheckKeyDialog_ViewBinding(final BuyVipCheckKeyDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout. The description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.dialog_iv_close, "field 'mIvClose' and method 'onViewClicked'");
        target.mIvClose = Utils.castView(view, R.id.dialog_iv_close, "field 'mIvClose'", ImageView.class);
        viewIvClose = view;
        // The debouncing listener drops a click that follows another too closely, so a quick
        // double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.dialog_tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvKey = Utils.findRequiredViewAsType(source, R.id.dialog_tv_key, "field 'mTvKey'", TextView.class);
        target.mTvTips = Utils.findRequiredViewAsType(source, R.id.dialog_tv_tips, "field 'mTvTips'", TextView.class);
        view = Utils.findRequiredView(source, R.id.dialog_btn, "field 'mBtn' and method 'onViewClicked'");
        target.mBtn = Utils.castView(view, R.id.dialog_btn, "field 'mBtn'", TextView.class);
        viewBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvKeyAccountTip = Utils.findRequiredViewAsType(source, R.id.dialog_tv_key_account_tip, "field 'mTvKeyAccountTip'", TextView.class);
        target.mTvKeyTip = Utils.findRequiredViewAsType(source, R.id.dialog_tv_key_tip, "field 'mTvKeyTip'", TextView.class);
        target.mTvKeyAccount = Utils.findRequiredViewAsType(source, R.id.dialog_tv_key_account, "field 'mTvKeyAccount'", TextView.class);
    }

    @Override
    public void unbind() {
        BuyVipCheckKeyDialog target = this.target;
        // A second unbind call fails here instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvClose = null;
        target.mTvTitle = null;
        target.mTvKey = null;
        target.mTvTips = null;
        target.mBtn = null;
        target.mTvKeyAccountTip = null;
        target.mTvKeyTip = null;
        target.mTvKeyAccount = null;

        // The listeners are detached as well, so the views no longer call back into the dialog.
        viewIvClose.setOnClickListener(null);
        viewIvClose = null;
        viewBtn.setOnClickListener(null);
        viewBtn = null;
    }
}
