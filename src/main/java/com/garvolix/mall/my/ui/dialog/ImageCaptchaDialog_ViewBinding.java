/*
 * Connects an ImageCaptchaDialog to its views. The constructor finds each required view under the
 * source root and stores the typed ones in the dialog's fields. It also gives three of them
 * debounced click listeners, and each listener forwards to the dialog's onViewClicked. unbind
 * undoes this once, clearing the dialog's fields and those listeners; the three stored View fields
 * exist only so the listeners can be removed there.
 */
package com.garvolix.mall.my.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvolix.mall.R;

public class ImageCaptchaDialog_ViewBinding implements Unbinder {
    private ImageCaptchaDialog target;

    private View captchaIvView;
    private View captchaBtnView;
    private View backBtnView;

    public ImageCaptchaDialog_ViewBinding(ImageCaptchaDialog target) {
        // The dialog window's decor view is the search root, so the dialog's content must already
        // be set; findRequiredView throws an exception naming the field when an id is not found.
        this(target, target.getWindow().getDecorView());
    }

    public ImageCaptchaDialog_ViewBinding(final ImageCaptchaDialog target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.dialogCaptchaEdtCode = Utils.findRequiredViewAsType(source, R.id.dialog_captcha_edt_code, "field 'dialogCaptchaEdtCode'", EditText.class);
        // The captcha image is both a field and a click target, so the raw View is kept for
        // unbind, and castView then checks that it is an ImageView.
        captchaIvView = Utils.findRequiredView(source, R.id.dialog_captcha_iv, "field 'dialogCaptchaIv' and method 'onViewClicked'");
        target.dialogCaptchaIv = Utils.castView(captchaIvView, R.id.dialog_captcha_iv, "field 'dialogCaptchaIv'", ImageView.class);
        // DebouncingOnClickListener ignores clicks that arrive before the main thread has finished
        // handling the previous one.
        captchaIvView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        captchaBtnView = Utils.findRequiredView(source, R.id.dialog_captcha_btn, "field 'dialogCaptchaBtn' and method 'onViewClicked'");
        target.dialogCaptchaBtn = Utils.castView(captchaBtnView, R.id.dialog_captcha_btn, "field 'dialogCaptchaBtn'", TextView.class);
        captchaBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mProgressLoading = Utils.findRequiredViewAsType(source, R.id.include_progress_loading, "field 'mProgressLoading'", RelativeLayout.class);
        View view;
        // The back button is bound only for its click, so no dialog field receives it and
        // backBtnView is the only reference unbind can use.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        backBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ImageCaptchaDialog target = this.target;
        // A second call finds target already null and throws, so clearing happens at most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.dialogCaptchaEdtCode = null;
        target.dialogCaptchaIv = null;
        target.dialogCaptchaBtn = null;
        target.mProgressLoading = null;

        // Each listener is removed before its reference is dropped, so the views stop holding
        // anonymous classes that point at the dialog.
        captchaIvView.setOnClickListener(null);
        captchaIvView = null;
        captchaBtnView.setOnClickListener(null);
        captchaBtnView = null;
        backBtnView.setOnClickListener(null);
        backBtnView = null;
    }
}
