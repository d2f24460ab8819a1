/*
 * Drives the login screen: a phone number with an image captcha and an SMS code, plus WeChat and
 * QQ authorization, all ending in one login call tagged 100, 101 or 102. In the phone flow,
 * getCaptcha fetches an image captcha and opens a dialog whose callback switches to the code step.
 * initCaptchSuccess then starts the resend countdown and logs in once the code is complete or
 * auto-filled. The WeChat result arrives through a LiveEventBus key, and the QQ result comes
 * through onActivityResult into one shared IUiListener. The visibility of mProgressLogin and the
 * mTripartiteLogining flag together block a second login while one is pending, and the host
 * checkboxes switch and persist the Retrofit base hosts.
 */
package com.garvolix.mall.main.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvolix.mall.R;
import com.garvolix.mall.main.banner.BannerManager;
import com.garvolix.mall.main.base.BaseApplication;
import com.garvolix.mall.main.base.BaseRetrofit;
import com.garvolix.mall.main.impl.BaseHttpCallBack;
import com.garvolix.mall.main.model.BaseModel;
import com.garvolix.mall.main.ui.view.VerifyCodeView;
import com.garvolix.mall.main.utils.ActivityJumpUtils;
import com.garvolix.mall.main.utils.GlideUtil;
import com.garvolix.mall.main.utils.ResourceUtils;
import com.garvolix.mall.main.utils.ScreenUtils;
import com.garvolix.mall.main.utils.StringUtils;
import com.garvolix.mall.main.utils.ToastUtil;
import com.garvolix.mall.my.model.CaptchaModel;
import com.garvolix.mall.my.model.ImageCaptchaModel;
import com.garvolix.mall.my.model.UserInfoModel;
import com.garvolix.mall.my.ui.dialog.ImageCaptchaDialog;
import com.garvolix.mall.my.ui.dialog.NoReceiveCaptchaTipsDialog;
import com.garvolix.mall.wxapi.WeChatSDKUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.internal.CustomAdapt;
import me.jessyan.autosize.utils.AutoSizeUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * feature: 登录页
 * 验证码登录 + 微信登录，QQ登录
 */

public class LoginActivity extends BaseActivity implements CustomAdapt {

    /**
     * Set true in onCreate and back to false in onDestroy, so it reports whether an instance of
     * this screen currently exists; being static, it is shared by all instances.
     */
    public static boolean mCreate = false;
    //手机号码
    @BindView(R.id.login_layout_phone)
    LinearLayout mLayoutPhone;
    /**
     * Prefilled in onCreate from the last number saved by a successful phone login; getCaptcha
     * reads it trimmed.
     */
    @BindView(R.id.login_edt_phone)
    EditText mEdtPhone;
    //图形验证码
    private String mImageCaptcha;
    //获取到验证码返回的token，再次获取时需要
    private String mCaptchaToken;
    //手机号码
    private String mPhone;
    //获取验证码(再次获取）
    @BindView(R.id.login_btn_get_captcha)
    TextView mBtnGetCaptcha;
    /**
     * Allows a resend only after the countdown has run out: onViewClicked skips the request while
     * mCaptchaObservable is non-null, and initCountdown updates this button's text and background
     * every second.
     */
    @BindView(R.id.login_btn_get_captcha_again)
    TextView mBtnGetCaptchaAgain;
    //没有收到验证码
    @BindView(R.id.login_btn_no_receive_captcha)
    TextView mBtnNoReceiveCaptcha;
    //输入验证码布局
    @BindView(R.id.login_layout_captcha)
    RelativeLayout mLayoutCaptcha;
    /**
     * Container that requestFocus searches for the first EditText that accepts focus once an SMS
     * code has been sent.
     */
    @BindView(R.id.login_layout_edit_captcha)
    LinearLayout mLayoutEditCaptcha;

    //倒计时定时器
    private Disposable mCaptchaObservable;

    @BindView(R.id.include_state_layout)
    RelativeLayout includeStateLayout;
    /**
     * Passed to both captcha requests as their loading view.
     */
    @BindView(R.id.include_progress_loading)
    RelativeLayout mProgressLoading;
    //登录中
    @BindView(R.id.include_progress_login)
    LinearLayout mProgressLogin;

    /**
     * Receives top padding for the status bar in onCreate, because the screen is drawn full
     * screen.
     */
    @BindView(R.id.login_layout_top)
    RelativeLayout mLayoutTop;

    @BindView(R.id.login_iv_app_icon)
    ImageView mIvAppIcon;

    /**
     * Shows the agreement sentence with two clickable links, built in initProtocol.
     */
    @BindView(R.id.login_tv_protocol_tips)
    TextView mTvProtocolTips;

    @BindView(R.id.login_tv_title)
    TextView mTvTitle;

    @BindView(R.id.login_tv_tips)
    TextView mTvTips;

    /**
     * Code entry view; its expected length and any pre-filled content come from the captcha
     * response in initCaptchSuccess.
     */
    @BindView(R.id.login_view_verify)
    VerifyCodeView mViewVerify;

    //判断是否进行第三方登录
    private boolean mTripartiteLogining;

    //微信登录
    @BindView(R.id.login_tv_last_login_wechat)
    TextView mTvLastLoginWechat;

    //qq登录
    @BindView(R.id.login_tv_last_login_qq)
    TextView mTvLastLoginQq;

    /**
     * Created in initLogin from the QQ app id resource; it starts QQ login and is checked before
     * results are forwarded in onActivityResult.
     */
    private Tencent mTencent;

    /**
     * Receives the QQ authorization result, whether from mTencent.login or from
     * Tencent.onActivityResultData.
     */
    private IUiListener mQQShareUiListener;
    /**
     * The three host boxes act as one radio group, because setHostBtn unchecks all of them before
     * checking the chosen one.
     */
    @BindView(R.id.login_box_host_formal)
    CheckBox mBoxHostFormal;

    @BindView(R.id.login_box_host_dev)
    CheckBox mBoxHostDev;

    @BindView(R.id.login_box_host_test)
    CheckBox mBoxHostTest;

    private Toast mLoginToast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCreate = true;
        fullScreen(this, false);
        setContentView(R.layout.activity_login);
        // Binding must follow setContentView and come before every init method, since they all use
        // the @BindView fields.
        ButterKnife.bind(this);
        ScreenUtils.setStatusPadding(mLayoutTop, this);
        initView();
        initProtocol();
        initLogin();
        initHost();
        // Both "last login" labels start hidden; the stored type then reveals at most one of them.
        mTvLastLoginWechat.setVisibility(View.GONE);
        mTvLastLoginQq.setVisibility(View.GONE);

        //最后一次登录方式
        int lastLoginType = BaseApplication.getSpUtil().getInt("LAST_LOGIN_TYPE", -1);
        // Read from preferences with -1 when absent; only 101 (QQ) and 102 (WeChat) reveal a
        // label, matching the loginType codes given to login, so a phone login (100) or no record
        // shows neither.
        switch (lastLoginType) {
            case 101:
                //QQ
                mTvLastLoginQq.setVisibility(View.VISIBLE);

                break;
            case 102:
                //微信
                mTvLastLoginWechat.setVisibility(View.VISIBLE);

                break;
        }
        //最后一次登录手机号码
        String lastLoginPhone = BaseApplication.getSpUtil().getString("SAVE_LAST_LOGIN_PHONE", "");
        // An empty stored number leaves the field blank; otherwise the cursor is placed after the
        // restored text.
        if (!StringUtils.isEmpty(lastLoginPhone)) {
            mEdtPhone.setText(lastLoginPhone);
            mEdtPhone.setSelection(lastLoginPhone.length());
        }

    }

    /**
     * 设置host按钮状态
     *
     * @param hostType 按钮类型（1 正式，2 开发，3 测试）
     */
    private void setHostBtn(int hostType) {
        // Because all three boxes are cleared first, any hostType outside 1 to 3 leaves every box
        // unchecked.
        mBoxHostFormal.setChecked(false);
        mBoxHostDev.setChecked(false);
        mBoxHostTest.setChecked(false);
        if (hostType == 1) {
            //正式
            mBoxHostFormal.setChecked(true);
        } else if (hostType == 2) {
            //开发
            mBoxHostDev.setChecked(true);

        } else if (hostType == 3) {

            //测试
            mBoxHostTest.setChecked(true);
        }
    }

    /**
     * Checks the box whose host string equals the stored API host, which defaults to the formal
     * host when none is stored, then wires each box to switch hosts at runtime.
     */
    private void initHost() {
        //配置正式、测试环境入口
        String host = BaseApplication.getSpUtil().getString("API_HOST_KEY", ResourceUtils.hcString(R.string.host_formal));
        // A stored host that matches none of the three resources leaves no box checked.
        if (host.equals(ResourceUtils.hcString(R.string.host_formal))) {
            setHostBtn(1);

        } else if (host.equals(ResourceUtils.hcString(R.string.host_dev))) {
            setHostBtn(2);

        } else if (host.equals(ResourceUtils.hcString(R.string.host_test))) {
            setHostBtn(3);

        }

        // Points the Retrofit API, ad and config hosts at the formal resources, stores the formal
        // host under the three host keys in preferences, and destroys the BannerManager instance.
        mBoxHostFormal.setOnClickListener(view -> {
            setHostBtn(1);
            BaseRetrofit.updateApiHost(ResourceUtils.hcString(R.string.host_formal));
            BaseRetrofit.updateAdHost(ResourceUtils.hcString(R.string.ad_host_formal));
            BaseRetrofit.updateConfigHost(ResourceUtils.hcString(R.string.ad_host_formal));
            BaseApplication.getSpUtil().putString("AD_HOST_KEY", ResourceUtils.hcString(R.string.host_formal));

            BaseApplication.getSpUtil().putString("API_HOST_KEY", ResourceUtils.hcString(R.string.host_formal));
            BaseApplication.getSpUtil().putString("CONFIG_HOST_KEY", ResourceUtils.hcString(R.string.host_formal));

            BannerManager.getInstance(mContext).destroy();

        });

        // Same sequence as the formal box, using the development resources.
        mBoxHostDev.setOnClickListener(view -> {

            setHostBtn(2);
            BaseRetrofit.updateApiHost(ResourceUtils.hcString(R.string.host_dev));
            BaseRetrofit.updateAdHost(ResourceUtils.hcString(R.string.ad_host_dev));
            BaseRetrofit.updateConfigHost(ResourceUtils.hcString(R.string.ad_host_dev));
            BaseApplication.getSpUtil().putString("AD_HOST_KEY", ResourceUtils.hcString(R.string.host_dev));

            BaseApplication.getSpUtil().putString("API_HOST_KEY", ResourceUtils.hcString(R.string.host_dev));
            BaseApplication.getSpUtil().putString("CONFIG_HOST_KEY", ResourceUtils.hcString(R.string.host_dev));

            BannerManager.getInstance(mContext).destroy();
        });

        // Same sequence as the formal box, using the test resources.
        mBoxHostTest.setOnClickListener(view -> {

            setHostBtn(3);
            BaseRetrofit.updateApiHost(ResourceUtils.hcString(R.string.host_test));
            BaseRetrofit.updateAdHost(ResourceUtils.hcString(R.string.ad_host_test));
            BaseRetrofit.updateConfigHost(ResourceUtils.hcString(R.string.ad_host_test));
            BaseApplication.getSpUtil().putString("AD_HOST_KEY", ResourceUtils.hcString(R.string.host_test));

            BaseApplication.getSpUtil().putString("API_HOST_KEY", ResourceUtils.hcString(R.string.host_test));
            BaseApplication.getSpUtil().putString("CONFIG_HOST_KEY", ResourceUtils.hcString(R.string.host_test));

            BannerManager.getInstance(mContext).destroy();
        });
    }


    /**
     * Registers both third-party result paths; onViewClicked relies on mTencent and
     * mQQShareUiListener that are set up here.
     */
    private void initLogin() {
        //微信登录回调
        LiveEventBus.get("WX_LOGIN_CALLBACK", SendAuth.Resp.class).observe(this, new Observer<SendAuth.Resp>() {
            @Override
            public void onChanged(SendAuth.Resp response) {
                // Observing with this activity as lifecycle owner ties the subscription to the
                // screen; a denied or cancelled authorization releases the guard and hides the
                // progress view.
                switch (response.errCode) {
                    case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        //拒绝授权 ╮(╯▽╰)╭ 取消授权 ( ＞人＜；)
                        mTripartiteLogining = false;
                        mProgressLogin.setVisibility(View.GONE);
                        break;
                    // ERR_OK carries an authorization code in response.code, not an access token,
                    // and it is sent as the token with login type 102.
                    case BaseResp.ErrCode.ERR_OK:
                        //微信登录成功（登录走的是授权码，不要用错了）
                        login(102, "", response.code);
                        break;

                }

            }
        });
        mTencent = Tencent.createInstance(getResources().getString(R.string.qq_appid), getApplicationContext());
        mQQShareUiListener = new IUiListener() {
            @Override
            public void onComplete(Object o) {
                try {
                    // The QQ SDK reports success as an object whose string form is JSON; optString
                    // yields an empty string when access_token is missing, and that value still
                    // goes to login as type 101.
                    JSONObject jsonObject = new JSONObject(o.toString());
                    String accessToken = jsonObject.optString("access_token");
                    login(101, "", accessToken);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Both errors and cancellation release the guard and hide the progress view; only
            // errors show a message.
            @Override
            public void onError(UiError uiError) {
                mTripartiteLogining = false;
                mProgressLogin.setVisibility(View.GONE);
                ToastUtil.showLoadFailure(mContext, uiError.errorMessage);
            }

            @Override
            public void onCancel() {
                mProgressLogin.setVisibility(View.GONE);
                mTripartiteLogining = false;
            }
        };
    }


    /**
     * @param loginType 100 手机号，101 QQ，102 微信
     */
    private void login(int loginType, String phone, String token) {
        // Sends the login type, the push token from BaseApplication, the phone and the token. The
        // phone is empty for third-party logins, and the token is the SMS code, WeChat code or QQ
        // access token. Every callback hides mProgressLogin and clears mTripartiteLogining,
        // releasing the guards checked in onViewClicked and initCaptchSuccess.
        UserInfoModel.login(mContext, loginType, BaseApplication.getPushToken(), phone, token, new BaseHttpCallBack() {
            @Override
            public void onGetDataSucceed(BaseModel t) {
                //手机号登录成功保存手机号码
                if (loginType == 100) {
                    // Only the phone flow (type 100) stores the number, so that onCreate can
                    // prefill it next time.
                    BaseApplication.getSpUtil().putString("SAVE_LAST_LOGIN_PHONE", phone);
                }
                mProgressLogin.setVisibility(View.GONE);
                // Announces success on the LOGIN_SUCCESS bus key with an empty payload before the
                // screen closes.
                LiveEventBus.get("LOGIN_SUCCESS").post("");
                finish();
                mTripartiteLogining = false;
                if (mLoginToast != null)
                    mLoginToast.cancel();
            }

            @Override
            public void onHttpException(int code, String message) {
                mProgressLogin.setVisibility(View.GONE);
                mTripartiteLogining = false;
                if (mLoginToast != null)
                    mLoginToast.cancel();

            }

            @Override
            public void onGetDataFailure(String message) {
                mProgressLogin.setVisibility(View.GONE);
                mTripartiteLogining = false;
                if (mLoginToast != null)
                    mLoginToast.cancel();
            }
        });

    }

    /**
     * Formats the template with the privacy and service labels, then finds each label with indexOf
     * in the result. Each label must occur in the formatted text; if it also appears earlier in
     * the template wording, the spans land on that first occurrence.
     */
    private void initProtocol() {
        SpannableStringBuilder protocol = new SpannableStringBuilder();
        String provacy = ResourceUtils.hcString(R.string.protocol_provacy);
        String service = ResourceUtils.hcString(R.string.protocol_service);
        protocol.append(String.format(ResourceUtils.hcString(R.string.login_protocol_tips), provacy, service));


        // Example: if the formatted text were "Agree to A and B" with provacy "A", indexOf gives 9
        // and the colour span covers 9 to 10.
        protocol.setSpan(new ForegroundColorSpan(Color.parseColor("#3960e2")), protocol.toString().indexOf(provacy), protocol.toString().indexOf(provacy) + provacy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        protocol.setSpan(new ForegroundColorSpan(Color.parseColor("#3960e2")), protocol.toString().indexOf(service), protocol.toString().indexOf(service) + service.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        String provacyUrl = ResourceUtils.hcString(R.string.provacy_protocol);
        String serviceUrl = ResourceUtils.hcString(R.string.service_protocol);
        // updateDrawState does not call super, so the span's default link colour is never applied;
        // the ForegroundColorSpan keeps the colour, and the underline is turned off explicitly.
        ClickableSpan clickableSpan = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                ActivityJumpUtils.jump(mContext, ActivityJumpUtils.JUMP_TYPE_WEB_VIEW, "url", provacyUrl);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };

        ClickableSpan clickableSpan1 = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                ActivityJumpUtils.jump(mContext, ActivityJumpUtils.JUMP_TYPE_WEB_VIEW, "url", serviceUrl);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        // The clickable spans cover the same ranges as the colour spans, so the coloured text is
        // exactly what opens the privacy or service URL in the web view.
        protocol.setSpan(clickableSpan, protocol.toString().indexOf(provacy), protocol.toString().indexOf(provacy) + provacy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        protocol.setSpan(clickableSpan1, protocol.toString().indexOf(service), protocol.toString().indexOf(service) + service.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvProtocolTips.setText(protocol);

        //setMovementMethod()很关键，没有它ClickableSpan的点击不会生效
        mTvProtocolTips.setMovementMethod(LinkMovementMethod.getInstance());
    }


    /**
     * Fills icons, backgrounds and texts from resources at runtime; each id array lines up one to
     * one with its resource array, so a new view needs an entry at the same position in both.
     */
    private void initView() {
        // Draws the app icon with rounded corners of 10 dp converted to pixels.
        GlideUtil.setImageWithCorners(mContext, mIvAppIcon, R.mipmap.ic_launcher, AutoSizeUtils.dp2px(mContext, 10));
        ResourceUtils.batchSetBackground(this, new int[]{R.id.login_i_top_bg
        }, new int[]{R.mipmap.login_bg_top});
        ResourceUtils.batchSetImage(this, new int[]{R.id.btn_back, R.id.login_i_wechat, R.id.login_i_qq, R.id.toast_iv}, new int[]{R.mipmap.icon_back_white, R.mipmap.login_wechat, R.mipmap.login_qq, R.mipmap.toast_login});
        ResourceUtils.batchSetString(this, new int[]{R.id.tv_title, R.id.login_tv_tips, R.id.login_h_phone_tips,
                R.id.login_btn_get_captcha, R.id.login_h_third_tips, R.id.login_h_wechat, R.id.login_tv_last_login_wechat,
                R.id.login_h_qq,R.id.login_tv_last_login_qq,R.id.login_btn_no_receive_captcha,R.id.toast_tv}, new int[]{R.string.login_title, R.string.login_tips,
                R.string.login_phone_tips, R.string.login_get_captcha, R.string.login_third_tips, R.string.my_login_wechat, R.string.login_last_tips,
                R.string.my_login_QQ,R.string.login_last_tips,R.string.login_no_receive_captcha,R.string.login_ing});
        mEdtPhone.setHint(ResourceUtils.hcString(R.string.login_phone_hint));
    }

    /**
     * One handler covers back, get captcha, resend, the help dialog and the two third-party
     * entries, dispatching on view id.
     */
    @OnClick({R.id.btn_back, R.id.login_btn_get_captcha, R.id.login_btn_get_captcha_again, R.id.login_btn_no_receive_captcha, R.id.login_layout_wechat, R.id.login_layout_qq})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.login_btn_get_captcha:
                getCaptcha();
                break;
            case R.id.login_btn_get_captcha_again:
                // Resend reuses the phone, image captcha and token saved by the dialog callback in
                // getCaptcha; while the countdown runs, mCaptchaObservable is non-null and the tap
                // does nothing.
                if (mCaptchaObservable == null)
                    CaptchaModel.getCaptcha(mProgressLoading, mContext, mPhone, mImageCaptcha, mCaptchaToken, new BaseHttpCallBack() {
                        @Override
                        public void onGetDataSucceed(BaseModel t) {
                            // A reply delivered as success but with a code other than 200 is
                            // handed to onHttpException from BaseHttpCallBack.
                            if (t.getCode() == 200) {
                                CaptchaModel model = (CaptchaModel) t;
                                initCaptchSuccess(model);
                            } else
                                onHttpException(t.getCode(), t.getMessage());
                        }
                    });


                break;
            case R.id.login_btn_no_receive_captcha:
                //没有收到短信验证码
                new NoReceiveCaptchaTipsDialog(mContext) {
                    @Override
                    public void onClickRetry() {
                        // Retry returns to the phone step by restoring the original title and tips
                        // and swapping the captcha layout for the phone layout.
                        mTvTitle.setText(ResourceUtils.hcString(R.string.login_title));
                        mTvTips.setText(ResourceUtils.hcString(R.string.login_tips));
                        mLayoutCaptcha.setVisibility(View.GONE);
                        mLayoutPhone.setVisibility(View.VISIBLE);

                    }
                }.show();


                break;
            case R.id.login_layout_wechat:
                // Ignored while a third-party login is pending or any login progress is showing,
                // so repeated taps cannot start parallel logins.
                if (mTripartiteLogining || mProgressLogin.getVisibility() == View.VISIBLE)
                    return;
                mProgressLogin.setVisibility(View.VISIBLE);
                mTripartiteLogining = true;
                // The result comes back later through the WX_LOGIN_CALLBACK observer registered in
                // initLogin.
                WeChatSDKUtils.getWeChatSdkInstance(mContext).login();
                break;
            case R.id.login_layout_qq:
                if (mTripartiteLogining || mProgressLogin.getVisibility() == View.VISIBLE)
                    return;
                mProgressLogin.setVisibility(View.VISIBLE);
                mTripartiteLogining = true;
                // QQ login starts only when there is no valid QQ session; otherwise the guard and
                // progress view are reset at once and no login happens.
                if (mTencent != null && !mTencent.isSessionValid()) {
                    mTencent.login(this, "qq_mall", mQQShareUiListener);
                } else {
                    mProgressLogin.setVisibility(View.GONE);
                    mTripartiteLogining = false;
                }
                break;

        }
    }


    private void getCaptcha() {
        // Trimmed, so a field holding only spaces counts as empty and the field just shakes.
        String phone = mEdtPhone.getText().toString().trim();
        if (StringUtils.isEmpty(phone)) {
            Animation shake = AnimationUtils.loadAnimation(mContext, R.anim.shake);//加载动画资源文件
            mEdtPhone.startAnimation(shake); //给组件播放动画效果
        } else
            ImageCaptchaModel.getImageCaptcha(mProgressLoading, mContext, new BaseHttpCallBack() {
                @Override
                public void onGetDataSucceed(BaseModel t) {
                    // The image captcha dialog opens only for a 200 reply; other codes show
                    // nothing here.
                    if (t.getCode() == 200) {
                        ImageCaptchaModel model = (ImageCaptchaModel) t;
                        new ImageCaptchaDialog(mContext, phone, model) {
                            @Override
                            public void onGetCaptchaSuccess(CaptchaModel captchModel, String phone, String captcha, String captchaToken) {
                                // The dialog hands back the SMS request result. Phone, image
                                // captcha and token are kept for a later resend, and the screen
                                // switches to the code step with the masked number in the tips.
                                LoginActivity.this.mPhone = phone;
                                LoginActivity.this.mImageCaptcha = captcha;
                                LoginActivity.this.mCaptchaToken = captchaToken;
                                mTvTitle.setText(ResourceUtils.hcString(R.string.login_captcha_title));
                                mTvTips.setText(String.format(ResourceUtils.hcString(R.string.login_captcha_tips), StringUtils.shieldPhoneNum(phone)));

                                mLayoutCaptcha.setVisibility(View.VISIBLE);
                                mLayoutPhone.setVisibility(View.GONE);
                                initCaptchSuccess(captchModel);
                            }
                        }.show();

                    }

                }
            });


    }

    private List<EditText> mEditList = new ArrayList<>();
    /**
     * Set once requestFocus succeeds and never reset here, so later calls return immediately.
     */
    private boolean mHasFoundFocus = false;

    /**
     * Walks depth-first through visible child ViewGroups and asks EditText children for focus
     * until one accepts; hidden ViewGroups are skipped.
     */
    private void requestFocus(ViewGroup viewGroup) {
        if (viewGroup == null) return;
        if (mHasFoundFocus) return;
        for (int index = 0; index < viewGroup.getChildCount(); index++) {
            View childView = viewGroup.getChildAt(index);
            if (childView instanceof ViewGroup && childView.getVisibility() == View.VISIBLE) {
                requestFocus((ViewGroup) childView);
            } else if (childView instanceof EditText) {
                // requestFocus returns false for a view that cannot take focus, so the walk goes
                // on to the next EditText.
                if (childView.requestFocus()) {//当请求成功时候才能使遍历取消
                    mHasFoundFocus = true;
                    return;
                }
            }
        }
    }

    /**
     * Runs after each successful SMS request, both from the dialog and on resend. It restarts the
     * countdown, sizes the code view to the expected length and opens the keyboard on it. It then
     * either fills in a code returned by the server or waits for input.
     */
    private void initCaptchSuccess(CaptchaModel model) {
        initCountdown(model);
        mViewVerify.setMAX(model.getData().getLength());
        mViewVerify.setVerifyCode(mContext);
        mViewVerify.setFocusable(true);
        mViewVerify.setFocusableInTouchMode(true);
        mViewVerify.requestFocus();
        // Keeps the soft keyboard shown; showSoftInput then opens it for the code view.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(mViewVerify, 0);
        requestFocus(mLayoutEditCaptcha);

        if (!StringUtils.isEmpty(model.getData().getCode())) {
            //自动填充验证码
            String smsCode = model.getData().getCode();
            // mProgressLogin being GONE works as a lock: it is made VISIBLE before login is called
            // and hidden by every login outcome, so an auto-fill and a completion event cannot
            // both log in.
            if (mProgressLogin.getVisibility() == View.GONE) {
                mProgressLogin.setVisibility(View.VISIBLE);
                mViewVerify.setInputContent(smsCode);
                // Example: with an expected length of 6, a returned "123456" logs in at once,
                // while a returned "1234" is filled in, the lock is released and the user finishes
                // typing.
                if (smsCode.length() >= model.getData().getLength())
                    login(100, mPhone, model.getData().getCode());
                else
                    mProgressLogin.setVisibility(View.GONE);
            }
        }
        // Replaced on every call; it takes the phone from mPhone and the code from the view's
        // current content.
        mViewVerify.setInputCompleteListener(new VerifyCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                if (mProgressLogin.getVisibility() == View.GONE) {
                    mProgressLogin.setVisibility(View.VISIBLE);
                    login(100, mPhone, mViewVerify.getEditContent());
                }

            }

            @Override
            public void invalidContent() {
            }
        });

    }

    /**
     * 倒计时控件
     *
     * @param model
     */
    private void initCountdown(CaptchaModel model) {
        // Disposes any running countdown first, so a resend does not leave two timers updating the
        // button.
        if (mCaptchaObservable != null) {
            mCaptchaObservable.dispose();
        }

        // interval emits 0, 1, 2 and so on one second apart, the first after one second, and each
        // is moved to the main thread before views are touched.
        mCaptchaObservable = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // Example: with timeLeft 60, tick 0 shows 60, tick 59 shows 1, and tick 60
                    // reaches 0, which ends the countdown.
                    int times = (int) (model.getData().getTimeLeft() - aLong);

                    if (times <= 0) {
                        // Setting the field to null is what onViewClicked checks before it allows
                        // a resend.
                        if (mCaptchaObservable != null) {
                            mCaptchaObservable.dispose();
                            mCaptchaObservable = null;
                        }
                        mBtnGetCaptchaAgain.setBackground(ResourceUtils.hcDrawable(R.mipmap.login_btn_bg_blue));
                        mBtnGetCaptchaAgain.setText(ResourceUtils.hcString(R.string.login_captcha_again));


                    } else {
                        mBtnGetCaptchaAgain.setText(String.format(ResourceUtils.hcString(R.string.login_captcha_countdown), times));

                        mBtnGetCaptchaAgain.setBackground(ResourceUtils.hcDrawable(R.mipmap.login_btn_bg_gray));

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // QQ login returns its result through activity results; forwarding it to the shared
        // listener triggers onComplete, onError or onCancel.
        if (mTencent != null)
            Tencent.onActivityResultData(requestCode, resultCode, data, mQQShareUiListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCreate = false;
    }

    /**
     * AndroidAutoSize CustomAdapt: the layout is scaled against a design size of 562 dp, and
     * isBaseOnWidth selects screen width as the basis.
     */
    @Override
    public float getSizeInDp() {
        return 562;
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }
}
