/*
 * Wires a LoginActivity to its layout. The constructor finds each required view under a source
 * view, casts it to the expected widget type and stores it in the matching field on the activity.
 * Clicks on six views are routed to the activity's single onViewClicked handler, and those six
 * views are kept in fields so unbind can detach their listeners later. unbind clears every
 * assigned field and listener and drops the activity reference, so it works once; a second call
 * throws IllegalStateException. Every lookup is required, so a missing view or a wrong widget type
 * fails during construction.
 */
package com.garvolix.mall.main.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvolix.mall.R;
import com.garvolix.mall.main.ui.view.VerifyCodeView;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields this binding fills; it is set to null by unbind, and that null is
     * also the marker that the bindings were already cleared.
     */
    private LoginActivity target;

    /**
     * These six fields hold only the views that get a click listener here, so unbind can reach
     * each one again to remove its listener.
     */
    private View view7f080310;
    private View view7f080312;
    private View view7f080311;
    private View view7f08007e;
    private View view7f080321;
    private View view7f08031f;

    public LoginActivity_ViewBinding(LoginActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set before this constructor runs, or every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        // Each findRequiredViewAsType looks up the id under source and casts it; the quoted text
        // names the field in the error thrown when the view is absent or of the wrong type.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.login_tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvTips = Utils.findRequiredViewAsType(source, R.id.login_tv_tips, "field 'mTvTips'", TextView.class);
        target.mIvAppIcon = Utils.findRequiredViewAsType(source, R.id.login_iv_app_icon, "field 'mIvAppIcon'", ImageView.class);
        target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.login_edt_phone, "field 'mEdtPhone'", EditText.class);
        View view;
        // Lookup and cast are split here because this view both fills a field and receives a click
        // listener, and the error text names both uses.
        view = Utils.findRequiredView(source, R.id.login_btn_get_captcha, "field 'mBtnGetCaptcha' and method 'onViewClicked'");
        target.mBtnGetCaptcha = Utils.castView(view, R.id.login_btn_get_captcha, "field 'mBtnGetCaptcha'", TextView.class);
        // Kept so unbind can clear this listener later.
        view7f080310 = view;
        // The debouncing listener suppresses rapid repeat clicks; all six listeners forward to the
        // same onViewClicked, which must tell the buttons apart by the view it is given.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvLastLoginWechat = Utils.findRequiredViewAsType(source, R.id.login_tv_last_login_wechat, "field 'mTvLastLoginWechat'", TextView.class);
        target.mTvLastLoginQq = Utils.findRequiredViewAsType(source, R.id.login_tv_last_login_qq, "field 'mTvLastLoginQq'", TextView.class);
        target.mLayoutPhone = Utils.findRequiredViewAsType(source, R.id.login_layout_phone, "field 'mLayoutPhone'", LinearLayout.class);
        target.mLayoutEditCaptcha = Utils.findRequiredViewAsType(source, R.id.login_layout_edit_captcha, "field 'mLayoutEditCaptcha'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.login_btn_no_receive_captcha, "field 'mBtnNoReceiveCaptcha' and method 'onViewClicked'");
        target.mBtnNoReceiveCaptcha = Utils.castView(view, R.id.login_btn_no_receive_captcha, "field 'mBtnNoReceiveCaptcha'", TextView.class);
        view7f080312 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_btn_get_captcha_again, "field 'mBtnGetCaptchaAgain' and method 'onViewClicked'");
        target.mBtnGetCaptchaAgain = Utils.castView(view, R.id.login_btn_get_captcha_again, "field 'mBtnGetCaptchaAgain'", TextView.class);
        view7f080311 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLayoutCaptcha = Utils.findRequiredViewAsType(source, R.id.login_layout_captcha, "field 'mLayoutCaptcha'", RelativeLayout.class);
        target.includeStateLayout = Utils.findRequiredViewAsType(source, R.id.include_state_layout, "field 'includeStateLayout'", RelativeLayout.class);
        target.mProgressLoading = Utils.findRequiredViewAsType(source, R.id.include_progress_loading, "field 'mProgressLoading'", RelativeLayout.class);
        target.mProgressLogin = Utils.findRequiredViewAsType(source, R.id.include_progress_login, "field 'mProgressLogin'", LinearLayout.class);
        target.mLayoutTop = Utils.findRequiredViewAsType(source, R.id.login_layout_top, "field 'mLayoutTop'", RelativeLayout.class);
        target.mTvProtocolTips = Utils.findRequiredViewAsType(source, R.id.login_tv_protocol_tips, "field 'mTvProtocolTips'", TextView.class);
        target.mViewVerify = Utils.findRequiredViewAsType(source, R.id.login_view_verify, "field 'mViewVerify'", VerifyCodeView.class);
        target.mBoxHostDev = Utils.findRequiredViewAsType(source, R.id.login_box_host_dev, "field 'mBoxHostDev'", CheckBox.class);
        target.mBoxHostTest = Utils.findRequiredViewAsType(source, R.id.login_box_host_test, "field 'mBoxHostTest'", CheckBox.class);
        target.mBoxHostFormal = Utils.findRequiredViewAsType(source, R.id.login_box_host_formal, "field 'mBoxHostFormal'", CheckBox.class);
        // The back, WeChat and QQ views get only a click listener and no field on the activity, so
        // this reference is the only handle unbind has on them.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        view7f08007e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_layout_wechat, "method 'onViewClicked'");
        view7f080321 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_layout_qq, "method 'onViewClicked'");
        view7f08031f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Reading the field into a local first lets the rest of the method clear the activity's
        // fields after this.target has already been set to null.
        LoginActivity target = this.target;
        // Makes unbind one-shot: a second call finds target null and throws instead of touching
        // the activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field leaves the activity with no references to views from this
        // layout after unbind.
        target.mTvTitle = null;
        target.mTvTips = null;
        target.mIvAppIcon = null;
        target.mEdtPhone = null;
        target.mBtnGetCaptcha = null;
        target.mTvLastLoginWechat = null;
        target.mTvLastLoginQq = null;
        target.mLayoutPhone = null;
        target.mLayoutEditCaptcha = null;
        target.mBtnNoReceiveCaptcha = null;
        target.mBtnGetCaptchaAgain = null;
        target.mLayoutCaptcha = null;
        target.includeStateLayout = null;
        target.mProgressLoading = null;
        target.mProgressLogin = null;
        target.mLayoutTop = null;
        target.mTvProtocolTips = null;
        target.mViewVerify = null;
        target.mBoxHostDev = null;
        target.mBoxHostTest = null;
        target.mBoxHostFormal = null;

        // Each listener is removed before its reference is dropped, so the view no longer calls
        // back into the activity.
        view7f080310.setOnClickListener(null);
        view7f080310 = null;
        view7f080312.setOnClickListener(null);
        view7f080312 = null;
        view7f080311.setOnClickListener(null);
        view7f080311 = null;
        view7f08007e.setOnClickListener(null);
        view7f08007e = null;
        view7f080321.setOnClickListener(null);
        view7f080321 = null;
        view7f08031f.setOnClickListener(null);
        view7f08031f = null;
    }
}
