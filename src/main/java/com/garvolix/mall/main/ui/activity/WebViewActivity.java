/*
 * Hosts one web page inside the app: onCreate reads the launch Intent extras to choose
 * orientation, toolbar style and share button, then loads the target URL by GET or POST, or POSTs
 * a payment identifier from a RechargeGoModel.DataBean. Links the page tries to open are caught
 * and routed to native screens through ActivityJumpUtils, or handed to an external app. Page
 * script can call back through the "goApp" bridge to close the screen or supply share title,
 * description and link, which onViewClicked fills with defaults before calling the share helpers.
 * A LOGIN_SUCCESS event reloads the stored URL with cookies, and onDestroy posts
 * PAYTM_RECHARGE_EVENT when a recharge page closes without the clickType 5 link.
 */
package com.garvolix.mall.main.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvolix.mall.R;
import com.garvolix.mall.main.base.BaseRetrofit;
import com.garvolix.mall.main.model.RechargeGoModel;
import com.garvolix.mall.main.utils.ActivityJumpUtils;
import com.garvolix.mall.main.utils.ResourceUtils;
import com.garvolix.mall.main.utils.ScreenUtils;
import com.garvolix.mall.main.utils.StringUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;

import me.jessyan.autosize.AutoSize;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageView mBtnBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.layout_top)
    RelativeLayout mLayoutTop;
    @BindView(R.id.btn_share)
    ImageView mBtnShare;
    @BindView(R.id.lottery_share_layout)
    RelativeLayout mLayoutShare;

    /**
     * Set by the page through hqskMallShare, or filled with fallbacks on the first click in
     * onViewClicked; a value stays once set, because neither path clears it.
     */
    private String mShareTitle;
    private String mShareDescription;
    private String mShareLinkUrl;

    /**
     * Hold the URL and POST body taken from the Intent; the LOGIN_SUCCESS observer reloads with
     * these two values.
     */
    private String mUrl;
    private String mPost;
    /**
     * Becomes true only when the page navigates to a clickType 5 link; onDestroy reads it to
     * decide whether to post PAYTM_RECHARGE_EVENT.
     */
    private boolean mPaytmCallback = false;
    private long mCreateTime;

    /**
     * Intent extra keys; each int flag counts as on only when it equals 1, and any other value or
     * a missing extra (default 0) leaves the feature off.
     */
    public static String ACTION_URL = "ACTION_URL";
    public static String ACTION_FULL_SCREEN = "fullScreen";
    public static String ACTION_LIGHT_BAR = "lightBar";
    public static String ACTION_SHARE_ABLE = "shareAble";
    public static String ACTION_LANDS_SCAPE = "landscape";
    public static String ACTION_POST = "post";
    public static String ACTION_DATA_BEAN = "ACTION_DATA_BEAN";
    @BindView(R.id.include_progress_loading)
    RelativeLayout includeProgressLoading;
    /**
     * Non-null only when the Intent carries a RechargeGoModel.DataBean; it switches loading to the
     * third-party pay URL and enables the recharge event in onDestroy.
     */
    private RechargeGoModel.DataBean mRechargeGoModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);
        ScreenUtils.setStatusPadding(mLayoutTop, this);
        mCreateTime = System.currentTimeMillis();
        // initWebView runs before any load so the bridge and settings are in place for the first
        // page.
        initWebView();
        initShareSdK();
        // Empty defaults cover a null Intent; when the Intent is present, its extras replace them,
        // and getStringExtra yields null for a missing key.
        mUrl = "";
        mPost = "";

        //登录成功刷新页面
        LiveEventBus.get("LOGIN_SUCCESS", String.class).observe(this, s -> {
            //给每次请求头设置cookie
            mUrl = BaseRetrofit.setCookie(mContext, mUrl);
            // The observer is tied to this activity's lifecycle; a non-empty POST body is sent
            // again on reload, so a POSTed page is not turned into a GET.
            if(!StringUtils.isEmpty(mPost)){
                mWebView.postUrl(mUrl, mPost.getBytes());
            }else{
                mWebView.loadUrl(mUrl);
            }
        });
        if (getIntent() != null) {
            mUrl = getIntent().getStringExtra("url");
            mPost = getIntent().getStringExtra(ACTION_POST);

            boolean isFullScreen = getIntent().getIntExtra(ACTION_FULL_SCREEN, 0) == 1;
            int isLandscape = getIntent().getIntExtra(ACTION_LANDS_SCAPE, 0);

            if (isLandscape == 1) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            }

            int shareAble = getIntent().getIntExtra(ACTION_SHARE_ABLE, 0);

            if (shareAble == 1) {
                mBtnShare.setVisibility(View.VISIBLE);
            }

            int lightBar = getIntent().getIntExtra(ACTION_LIGHT_BAR, 0);
            // With lightBar 1, fullScreen receives false; any other value passes true, the same
            // value the non-full-screen branch uses.
            if (isFullScreen) {
                if (lightBar == 1) {
                    fullScreen(this, false);
                } else {
                    fullScreen(this, true);
                }
                mTvTitle.setVisibility(View.GONE);
            } else {
                // Without full screen, the toolbar gets a white background with the back and share
                // icons, and the title stays visible.
                mBtnBack.setImageDrawable(ResourceUtils.hcMipmap(R.mipmap.icon_back));
                mBtnShare.setImageDrawable(ResourceUtils.hcMipmap(R.mipmap.share));
                mLayoutTop.setBackgroundColor(Color.WHITE);
                fullScreen(this, true);
                // Posted so the toolbar has already been measured; the WebView's top margin is
                // then set to the toolbar height so the page starts below it.
                mLayoutTop.post(() -> {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mWebView.getLayoutParams();
                    layoutParams.topMargin = mLayoutTop.getHeight();
                });
            }
            if (!StringUtils.isEmpty(mUrl)) {
                // Only the two protocol URLs get a fixed title here; onPageFinished later replaces
                // it with the page's own title.
                if (mUrl.equals(ResourceUtils.hcString(R.string.provacy_protocol)) || mUrl.equals(ResourceUtils.hcString(R.string.service_protocol))) {
                    String title = mUrl.equals(ResourceUtils.hcString(R.string.provacy_protocol)) ?
                            ResourceUtils.hcString(R.string.protocol_provacy) : ResourceUtils.hcString(R.string.protocol_service);
                    mTvTitle.setText(title);
                }
            }
        }

        mRechargeGoModel = null;
        if (getIntent() != null) {
            // instanceof is false for a missing extra, since null is never an instance, so
            // mRechargeGoModel stays null in that case.
            if (getIntent().getSerializableExtra(ACTION_DATA_BEAN) instanceof RechargeGoModel.DataBean) {
                mRechargeGoModel = (RechargeGoModel.DataBean) getIntent().getSerializableExtra(ACTION_DATA_BEAN);
            }
        }

        // Four load paths: a plain POST to the URL after BaseRetrofit.setParameter, a plain GET
        // through loadUrlForGet, a recharge POST with the identifier as body to the unchanged
        // third-party URL, or a recharge GET through loadUrlForGet.
        if (mRechargeGoModel == null) {
            if (!StringUtils.isEmpty(mPost)) {
                if (!StringUtils.isEmpty(mUrl)) {
                    mUrl = BaseRetrofit.setParameter(mContext, mUrl);
                }
                // getBytes() encodes the body with the platform default charset.
                mWebView.postUrl(mUrl, mPost.getBytes());
            } else {
                loadUrlForGet(mUrl);
            }
        } else {
            if (!StringUtils.isEmpty(mRechargeGoModel.getIdentifier())) {
                mUrl = mRechargeGoModel.getThirdPayUrl();
                mWebView.postUrl(mUrl, mRechargeGoModel.getIdentifier().getBytes());
            } else {
                loadUrlForGet(mRechargeGoModel.getThirdPayUrl());
            }
        }

        // The loader stays visible until the first onPageFinished hides it.
        includeProgressLoading.setVisibility(View.VISIBLE);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Every finished page sets the toolbar title to the document title.
                mTvTitle.setText(view.getTitle());
                includeProgressLoading.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i("mytest", "onPageFinished , url = " + url);
                try {
                    // Any http or app-scheme link is treated as an in-app jump driven by its
                    // clickType and clickValue query values. For a link with no clickType,
                    // getQueryParameter returns null, parseInt throws NumberFormatException, the
                    // outer catch logs it, and the default handling runs instead.
                    if (url.startsWith("http") || url.startsWith(getResources().getString(R.string.scheme))) {
                        Uri uri = Uri.parse(url);
                        String host = uri.getHost();
                        String clickType = uri.getQueryParameter("clickType");
                        String clickValue = uri.getQueryParameter("clickValue");
                        // clickType 5 marks the payment return: the flag suppresses the recharge
                        // event in onDestroy and the activity finishes, while the jump below still
                        // runs.
                        if (Integer.parseInt(clickType) == 5) {
                            mPaytmCallback = true;
                            finish();
                        }
                        ActivityJumpUtils.jump(mContext, Integer.parseInt(clickType), clickValue, false);
                    } else {
                        try {
                            // Other schemes go to whatever app handles ACTION_VIEW; if starting it
                            // fails, the error is logged and the link is still consumed by the
                            // return true below.
                            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            // The default implementation forwards to the String overload above, so routing stays
            // the same on every API level.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }
        });

    }

    /**
     * The parameter shadows the field, so the field keeps the Intent URL for the login reload; an
     * empty URL skips setParameter and goes straight to loadUrl.
     */
    private void loadUrlForGet(String mUrl) {
        if (!StringUtils.isEmpty(mUrl)) {
            mUrl = BaseRetrofit.setParameter(mContext, mUrl);
        }
        mWebView.loadUrl(mUrl);
    }

    /**
     * Callable from page script as goApp.back() through the bridge registered in initWebView.
     */
    @JavascriptInterface
    public void back() {
        finish();
    }

    /**
     * Page script passes a JSON string. The share button is shown through runOnUiThread because
     * bridge methods are not called on the UI thread. A key is read only if its name appears in
     * the raw text, so an absent key keeps the old value, and malformed JSON is logged with no
     * field changed.
     */
    @JavascriptInterface
    public void hqskMallShare(String shareInfo) {
        runOnUiThread(() -> mBtnShare.setVisibility(View.VISIBLE));
        try {
            final JSONObject jsonObject = new JSONObject(shareInfo);
            if (shareInfo.contains("title")) mShareTitle = jsonObject.getString("title");
            if (shareInfo.contains("description"))
                mShareDescription = jsonObject.getString("description");
            if (shareInfo.contains("url")) mShareLinkUrl = jsonObject.getString("url");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initWebView() {
        // Registers this activity under the name goApp so page script can call its
        // @JavascriptInterface methods.
        mWebView.addJavascriptInterface(this, "goApp");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Accepts cookies set by hosts other than the page's own.
            CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);
        }
        //  过度滑动 不设置阴影
        mWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // 设置支持JS
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setSupportZoom(true); //支持缩放，默认为true
        mWebView.getSettings().setBuiltInZoomControls(true); // 设置内置的缩放控件。
        mWebView.getSettings().setDisplayZoomControls(false);//隐藏原生的缩放控件
        mWebView.setWebChromeClient(new WebChromeClient());
        // File URLs may not read other file URLs, while general file access stays enabled.
        mWebView.getSettings().setAllowFileAccessFromFileURLs(false);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= 21) {
            // Blocks HTTP subresources on HTTPS pages.
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
    }

    /**
     * Runs a script in the page: before KitKat it must be a javascript: URL given to loadUrl; from
     * KitKat it goes through evaluateJavascript and the result is ignored.
     */
    public void sendMessageToJs(String function) {
        if (mWebView != null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                mWebView.loadUrl(function);
            } else {
                mWebView.evaluateJavascript(function, value -> {

                });
            }
        }
    }


    /**
     * Every bound click first fills unset share fields: the link falls back to the WebView's
     * original URL, and the description and title fall back to string resources. The defaults stay
     * in the fields, so a later hqskMallShare call replaces only the keys it sends.
     */
    @OnClick({R.id.btn_back, R.id.btn_share, R.id.dialog_iv_close, R.id.share_goods_layout_wechat,
            R.id.share_goods_layout_wechat_friend, R.id.share_goods_layout_qq, R.id.share_goods_layout_weibo,
            R.id.share_goods_layout_more})
    public void onViewClicked(View view) {

        //这里是統一处理
        if (StringUtils.isEmpty(mShareLinkUrl)) {
            mShareLinkUrl = mWebView.getOriginalUrl();
        }

        if (StringUtils.isEmpty(mShareDescription)) {
            mShareDescription = ResourceUtils.hcString(R.string.share_tips);
        }

        if (StringUtils.isEmpty(mShareTitle)) {
            mShareTitle = ResourceUtils.hcString(R.string.app_name);
        }

        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_share:
                mLayoutShare.setVisibility(View.VISIBLE);
                break;
            case R.id.dialog_iv_close:
                mLayoutShare.setVisibility(View.GONE);
                break;
            case R.id.share_goods_layout_wechat:
                shareWechat(mContext, mShareLinkUrl,
                        mShareTitle, mShareDescription);
                mLayoutShare.setVisibility(View.GONE);
                break;
            case R.id.share_goods_layout_wechat_friend:
                shareWechatTimeLine(mContext, mShareLinkUrl,
                        mShareTitle, mShareDescription);
                mLayoutShare.setVisibility(View.GONE);
                break;
            case R.id.share_goods_layout_qq:
                shareQQRouse(mShareDescription, mShareTitle, mShareLinkUrl);
                mLayoutShare.setVisibility(View.GONE);
                break;
            case R.id.share_goods_layout_weibo:
                // Single-text channels join title and description with two spaces; for example,
                // title A and description B give "A  B".
                String desc = String.format("%s  %s", mShareTitle, mShareDescription);
                weiBoShare(mShareLinkUrl, desc);
                mLayoutShare.setVisibility(View.GONE);
                break;
            case R.id.share_goods_layout_more:
                String moreDesc = String.format("%s  %s", mShareTitle, mShareDescription);
                shareMore(moreDesc, mShareLinkUrl);
                mLayoutShare.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posts an empty payload only for a recharge page that closed without reaching the
        // clickType 5 link.
        if (!mPaytmCallback && mRechargeGoModel != null) {
            LiveEventBus.get("PAYTM_RECHARGE_EVENT").post("");
        }
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // Reapplies AutoSize's global density before each view is created from XML, so sizes use
        // the adapted density.
        AutoSize.autoConvertDensityOfGlobal(this);
        return super.onCreateView(name, context, attrs);
    }
}
