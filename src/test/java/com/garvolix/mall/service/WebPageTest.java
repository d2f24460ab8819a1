/*
 * Exercises the in-app web screen. open() jumps with type 2 and a JSON payload, and the first test
 * checks the query parameters and session cookie, the goApp bridge, sharing, and link handling. A
 * guest's page is reloaded with the cookie once LOGIN_SUCCESS is posted. payPage() places a real
 * order, picks "Bank card" in the payment dialog and rebuilds the web screen from the recorded
 * start intent. The last two tests cover following the bank's return link to
 * PaymentSuccessActivity and leaving early back to the order.
 */
package com.garvolix.mall.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.recyclerview.widget.RecyclerView;

import com.garvolix.mall.AppRun;
import com.garvolix.mall.R;
import com.garvolix.mall.TestApp;
import com.garvolix.mall.order.OrderUi;
import com.garvolix.mall.goods.ui.activity.GoodsInfoActivity;
import com.garvolix.mall.main.base.IdentityConstants;
import com.garvolix.mall.main.base.Installation;
import com.garvolix.mall.main.model.RechargeGoModel;
import com.garvolix.mall.main.ui.activity.MainActivity;
import com.garvolix.mall.order.ui.activity.PaymentSuccessActivity;
import com.garvolix.mall.main.ui.activity.WebViewActivity;
import com.garvolix.mall.main.ui.dialog.PaymentDialog;
import com.garvolix.mall.main.utils.ActivityJumpUtils;
import com.garvolix.mall.order.ui.activity.OrderDetailActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mallserver.MallServer;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Web page: jump 2 with the app's parameters and cookies, the goApp bridge, links, share; the pay page of a card payment. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class, qualifiers = "w360dp-h640dp-xhdpi")
public class WebPageTest {
    static String page() {
        // Only a base: tests add query strings or fragments, and compare loaded URLs against it.
        return MallServer.baseUrl() + "page/help";
    }

    static WebViewActivity open(String data) {
        // A real MainActivity is needed as the jump's context. follow then returns the web screen
        // the jump started.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivityJumpUtils.jump(main, 2, data, false);
        return AppRun.follow(WebViewActivity.class, 5000);
    }

    /** The next started activity of this class (skipping others). */
    static Intent started(Class<?> type) {
        Intent[] found = new Intent[1];
        AppRun.until(type.getSimpleName() + " started", 10000, () -> {
            for (Intent i; found[0] == null && (i = AppRun.nextStarted()) != null; )
                if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) found[0] = i;
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void pageGetsParamsAndCookieBridgeSharesLinksJump() throws Exception {
        AppRun.login("13800000080");
        WebViewActivity web = open("{\"url\":\"" + page() + "\",\"shareAble\":1}");
        WebView wv = web.findViewById(R.id.web_view);
        ShadowWebView sw = shadowOf(wv);
        String loaded = sw.getLastLoadedUrl();
        HttpUrl u = HttpUrl.get(loaded);
        // Parameters are appended after "?" to the given URL, so the loaded URL must start with
        // the plain page URL.
        assertTrue(loaded, loaded.startsWith(page() + "?"));
        assertEquals("2", u.queryParameter("platform"));
        assertEquals(IdentityConstants.getIdentity(), u.queryParameter("identity"));
        assertEquals(Installation.id(web), u.queryParameter("uuid"));
        // The session cookie is set for the loaded URL before loading, because the user logged in
        // first.
        assertTrue(CookieManager.getInstance().getCookie(loaded).contains("MALLSID="));
        assertEquals(View.VISIBLE, web.findViewById(R.id.btn_share).getVisibility());

        // the page's script calls goApp.hqskMallShare; the share panel's "more" sends it to the system
        WebViewActivity bridge = (WebViewActivity) sw.getJavascriptInterface("goApp");
        bridge.hqskMallShare("{\"title\":\"Spring sale\",\"description\":\"Half price\",\"url\":\"" + page() + "#sale\"}");
        web.findViewById(R.id.btn_share).performClick();
        assertEquals(View.VISIBLE, web.findViewById(R.id.lottery_share_layout).getVisibility());
        // Lets the share panel finish showing before "more" is tapped.
        AppRun.step(50);
        web.findViewById(R.id.share_goods_layout_more).performClick();
        Intent send = AppRun.nextStarted();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text is the title, two spaces, the description, then " #" and the link.
        assertEquals("Spring sale  Half price #" + page() + "#sale", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(View.GONE, web.findViewById(R.id.lottery_share_layout).getVisibility());

        // links: clickType jumps (http or the app's scheme), plain links stay in the page, other schemes go to the system
        WebViewClient client = sw.getWebViewClient();
        // Returning true means the app handled the link. Here clickType 12 with the URL-encoded
        // clickValue starts the goods page for id 3.
        assertTrue(client.shouldOverrideUrlLoading(wv, page() + "?clickType=12&clickValue=" + URLEncoder.encode("{\"id\":3}", "UTF-8")));
        Intent goods = AppRun.nextStarted();
        assertEquals(GoodsInfoActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(3, goods.getIntExtra("ACTION_GOODS_ID", 0));
        // The app's own scheme is handled the same way as an http link carrying clickType.
        assertTrue(client.shouldOverrideUrlLoading(wv, "mall://open?clickType=42"));
        assertTrue(AppRun.nextStarted().getComponent().getClassName().endsWith("CustomerServiceActivity"));
        // A plain link on the page returns false, so the WebView loads it itself.
        assertFalse(client.shouldOverrideUrlLoading(wv, page() + "/faq"));
        // Other schemes are handed to the system as ACTION_VIEW with the original URI as data.
        assertTrue(client.shouldOverrideUrlLoading(wv, "tel:4008001234"));
        Intent dial = AppRun.nextStarted();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());
        assertFalse(web.isFinishing());
        bridge.back();
        assertTrue(web.isFinishing());
    }

    /** A guest's page is loaded again with the session cookie once the user logs in. */
    @Test
    public void loginReloadsPageWithCookie() {
        WebViewActivity web = open("{\"url\":\"" + page() + "\"}");
        ShadowWebView sw = shadowOf((WebView) web.findViewById(R.id.web_view));
        String cookie = CookieManager.getInstance().getCookie(sw.getLastLoadedUrl());
        // A guest may have no cookie at all, so null is accepted as well.
        assertFalse(cookie != null && cookie.contains("MALLSID="));
        AppRun.login("13800000081");
        // Posting LOGIN_SUCCESS on LiveEventBus is what makes the open web screen reload.
        LiveEventBus.get("LOGIN_SUCCESS").post(""); // as the login screen does
        // The reload uses the plain page URL without the added parameters, so the last loaded URL
        // must equal page().
        AppRun.until("reloaded", 5000, () -> page().equals(sw.getLastLoadedUrl()));
        assertTrue(CookieManager.getInstance().getCookie(page()).contains("MALLSID="));
    }

    /** Order detail -> pay -> "Bank card": RechargeManager opens the bank's page in the web screen. */
    static ActivityController<WebViewActivity> payPage(String phone) throws Exception {
        AppRun.login(phone);
        int id = OrderUi.order(OrderUi.address("Lin"), 101, 1);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivityJumpUtils.jump(main, 14, "{\"id\":" + id + "}", false);
        OrderDetailActivity detail = AppRun.follow(OrderDetailActivity.class, 5000);
        View pay = detail.findViewById(R.id.order_detial_btn_pay);
        // The pay button appears only after the order detail has loaded.
        AppRun.until("pay button", 10000, pay::isShown);
        pay.performClick();
        AppRun.until("pay dialog", 10000, () -> ShadowDialog.getLatestDialog() instanceof PaymentDialog);
        PaymentDialog dialog = (PaymentDialog) ShadowDialog.getLatestDialog();
        RecyclerView types = dialog.findViewById(R.id.dialog_payment_rv);
        // Reuses the text-based row search from MessagesTest to pick the payment type.
        MessagesTest.row(types, "Bank card").performClick();
        // Lets the selection apply before the pay button reads it.
        AppRun.step(50);
        dialog.findViewById(R.id.dialog_payment_btn).performClick();
        // Robolectric records started activities but does not create them, so the web screen is
        // built here from the recorded intent.
        return Robolectric.buildActivity(WebViewActivity.class, started(WebViewActivity.class)).setup();
    }

    /** The bank's page (fetched as the WebView posts the identifier) leads back with clickType 5: the app checks and shows success. */
    @Test
    public void payPageBackLinkConfirmsPayment() throws Exception {
        WebViewActivity web = payPage("13800000082").get();
        RechargeGoModel.DataBean bean = (RechargeGoModel.DataBean) web.getIntent().getSerializableExtra(WebViewActivity.ACTION_DATA_BEAN);
        // Posts the identifier as a form body to the pay URL, as the WebView would. The bank's
        // page is then read for its return link.
        Request post = new Request.Builder().url(bean.getThirdPayUrl())
                .post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), bean.getIdentifier())).build();
        Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(new OkHttpClient().newCall(post).execute().body().string());
        assertTrue(link.find());
        // The order is marked paid before the link is followed, so the app's check finds it paid.
        MallServer.markOrderPaid(bean.getId());
        WebView wv = web.findViewById(R.id.web_view);
        // The href may be relative, so it is resolved against the pay URL before being handed to
        // the link handler.
        assertTrue(shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, HttpUrl.get(bean.getThirdPayUrl()).resolve(link.group(1)).toString()));
        assertTrue(web.isFinishing());
        started(PaymentSuccessActivity.class);
    }

    /** Leaving the bank's page without its callback sends the user back to the order. */
    @Test
    public void leavingPayPageReturnsToOrder() throws Exception {
        ActivityController<WebViewActivity> c = payPage("13800000083");
        int id = ((RechargeGoModel.DataBean) c.get().getIntent().getSerializableExtra(WebViewActivity.ACTION_DATA_BEAN)).getId();
        c.get().findViewById(R.id.btn_back).performClick();
        // Driving the lifecycle through destroy runs the screen's leave handling. That handling
        // starts OrderDetailActivity with the same order id.
        c.pause().stop().destroy();
        assertEquals(id, started(OrderDetailActivity.class).getIntExtra("ACTION_ORDER_ID", 0));
    }
}
