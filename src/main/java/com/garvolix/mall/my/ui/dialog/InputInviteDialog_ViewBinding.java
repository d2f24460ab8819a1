/*
 * Connects an InputInviteDialog to its seven views. The close icon, clear icon and submit button
 * are found, cast and stored in the dialog's fields, and each gets a debounced listener forwarding
 * to onViewClicked. The title, tip, input and limit views are only stored. unbind clears all seven
 * fields and removes the three listeners, and it can run only once.
 */
package com.garvolix.mall.my.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvolix.mall.R;

public class InputInviteDialog_ViewBinding implements Unbinder {
    private InputInviteDialog target;

    private View inviteCodeDialogIvCloseView;
    private View inviteCodeDialogIvClearView;
    private View inviteCodeDialogBtnGetView;

    public InputInviteDialog_ViewBinding(InputInviteDialog target) {
        // Searches from the dialog's decor view, so the content view must be set first;
        // InputInviteDialog binds right after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public InputInviteDialog_ViewBinding(final InputInviteDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and castView then throws if the view is not
        // an ImageView, with the quoted description naming the field in the message.
        view = Utils.findRequiredView(source, R.id.invite_code_dialog_iv_close, "field 'inviteCodeDialogIvClose' and method 'onViewClicked'");
        target.inviteCodeDialogIvClose = Utils.castView(view, R.id.invite_code_dialog_iv_close, "field 'inviteCodeDialogIvClose'", ImageView.class);
        inviteCodeDialogIvCloseView = view;
        // DebouncingOnClickListener ignores a click that arrives before the main thread has
        // finished handling the previous one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without a click handler are assigned directly with findRequiredViewAsType, which
        // does the lookup and the type check in one step.
        target.inviteCodeDialogTvTitle = Utils.findRequiredViewAsType(source, R.id.invite_code_dialog_tv_title, "field 'inviteCodeDialogTvTitle'", TextView.class);
        target.inviteCodeDialogTvTip = Utils.findRequiredViewAsType(source, R.id.invite_code_dialog_tv_tip, "field 'inviteCodeDialogTvTip'", TextView.class);
        target.inviteCodeDialogEtContent = Utils.findRequiredViewAsType(source, R.id.invite_code_dialog_et_content, "field 'inviteCodeDialogEtContent'", EditText.class);
        // The single local view variable is reused for each click target, while the member fields
        // keep the references that unbind needs.
        view = Utils.findRequiredView(source, R.id.invite_code_dialog_iv_clear, "field 'inviteCodeDialogIvClear' and method 'onViewClicked'");
        target.inviteCodeDialogIvClear = Utils.castView(view, R.id.invite_code_dialog_iv_clear, "field 'inviteCodeDialogIvClear'", ImageView.class);
        inviteCodeDialogIvClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.inviteCodeDialogTvLimit = Utils.findRequiredViewAsType(source, R.id.invite_code_dialog_tv_limit, "field 'inviteCodeDialogTvLimit'", TextView.class);
        view = Utils.findRequiredView(source, R.id.invite_code_dialog_btn_get, "field 'inviteCodeDialogBtnGet' and method 'onViewClicked'");
        target.inviteCodeDialogBtnGet = Utils.castView(view, R.id.invite_code_dialog_btn_get, "field 'inviteCodeDialogBtnGet'", TextView.class);
        inviteCodeDialogBtnGetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        InputInviteDialog target = this.target;
        // A second call throws IllegalStateException because target was already set to null by the
        // first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.inviteCodeDialogIvClose = null;
        target.inviteCodeDialogTvTitle = null;
        target.inviteCodeDialogTvTip = null;
        target.inviteCodeDialogEtContent = null;
        target.inviteCodeDialogIvClear = null;
        target.inviteCodeDialogTvLimit = null;
        target.inviteCodeDialogBtnGet = null;

        // Removing the listeners drops the anonymous classes that hold the dialog, so the views no
        // longer keep it reachable.
        inviteCodeDialogIvCloseView.setOnClickListener(null);
        inviteCodeDialogIvCloseView = null;
        inviteCodeDialogIvClearView.setOnClickListener(null);
        inviteCodeDialogIvClearView = null;
        inviteCodeDialogBtnGetView.setOnClickListener(null);
        inviteCodeDialogBtnGetView = null;
    }
}
