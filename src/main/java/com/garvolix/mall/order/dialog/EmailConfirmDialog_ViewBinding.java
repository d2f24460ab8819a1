/*
 * Connects EmailConfirmDialog's five view fields and its click handler to the views of the
 * dialog's content, and later disconnects them. Construction finds each required view by id and
 * casts it to the field type. It gives the close icon and both buttons a debouncing listener that
 * passes the clicked view to onViewClicked, which then switches on its id. unbind clears the
 * fields and listeners and may run only once.
 */
package com.garvolix.mall.order.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvolix.mall.R;

public class EmailConfirmDialog_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeat call is detected.
     */
    private EmailConfirmDialog target;

    /**
     * These are held only so that unbind can detach the listeners on these three views.
     */
    private View viewIvClose;
    private View viewBtnLeft;
    private View viewBtnRight;

    public EmailConfirmDialog_ViewBinding(EmailConfirmDialog target) {
        // The search starts from the window's decor view, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    public EmailConfirmDialog_ViewBinding(final EmailConfirmDialog target, View source) {
        this.target = target;

        View view;
        // Throws when the layout lacks this id. The description string names what was being bound.
        view = Utils.findRequiredView(source, R.id.dialog_iv_close, "field 'dialogIvClose' and method 'onViewClicked'");
        target.dialogIvClose = Utils.castView(view, R.id.dialog_iv_close, "field 'dialogIvClose'", ImageView.class);
        viewIvClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.dialogTvTitle = Utils.findRequiredViewAsType(source, R.id.dialog_tv_title, "field 'dialogTvTitle'", TextView.class);
        // The typed lookup casts to EditText, so the layout view with this id must be one.
        target.dialogEtContent = Utils.findRequiredViewAsType(source, R.id.dialog_et_content, "field 'dialogEtContent'", EditText.class);
        view = Utils.findRequiredView(source, R.id.dialog_btn_left, "field 'dialogBtnLeft' and method 'onViewClicked'");
        target.dialogBtnLeft = Utils.castView(view, R.id.dialog_btn_left, "field 'dialogBtnLeft'", TextView.class);
        viewBtnLeft = view;
        // Debouncing keeps a quick double tap on a button from calling onViewClicked twice, so the
        // email request cannot be started twice by one rapid double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_btn_right, "field 'dialogBtnRight' and method 'onViewClicked'");
        target.dialogBtnRight = Utils.castView(view, R.id.dialog_btn_right, "field 'dialogBtnRight'", TextView.class);
        viewBtnRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        EmailConfirmDialog target = this.target;
        // Fails on a second call rather than touching references that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dialogIvClose = null;
        target.dialogTvTitle = null;
        target.dialogEtContent = null;
        target.dialogBtnLeft = null;
        target.dialogBtnRight = null;

        viewIvClose.setOnClickListener(null);
        viewIvClose = null;
        viewBtnLeft.setOnClickListener(null);
        viewBtnLeft = null;
        viewBtnRight.setOnClickListener(null);
        viewBtnRight = null;
    }
}
