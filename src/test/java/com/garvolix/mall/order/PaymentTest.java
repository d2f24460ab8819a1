/*
 * Runs the checkout and order-detail payment screens under Robolectric and checks each outcome in
 * MallServer's per-user state. wechatAnswers builds a PayResp with a chosen errCode and sends it
 * to WXPayEntryActivity through the WeChat SDK's MMessageActV2 channel, and order reads back the
 * user's first order. Each test places or pays an order, waits until the server records it, and
 * only then sends the WeChat reply. The first test pays from OrderConfirmActivity and follows the
 * success page. The second closes one PaymentDialog, pays an existing order from a second one, and
 * checks that a cancelled reply leads back to that order.
 */
package com.garvolix.mall.order;

import static com.garvolix.mall.order.CheckoutTest.checkout;
import static com.garvolix.mall.shopping.CartTest.add;
import static com.garvolix.mall.shopping.CartTest.dialog;
import static com.garvolix.mall.shopping.CartTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.garvolix.mall.AppRun;
import com.garvolix.mall.R;
import com.garvolix.mall.TestApp;
import com.garvolix.mall.main.base.BaseRetrofit;
import com.garvolix.mall.main.ui.dialog.PaymentDialog;
import com.garvolix.mall.order.ui.activity.OrderConfirmActivity;
import com.garvolix.mall.order.ui.activity.OrderDetailActivity;
import com.garvolix.mall.order.ui.activity.PaymentSuccessActivity;
import com.garvolix.mall.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import mallserver.MallServer;

/** Payment by type (RechargeManager, RechargePresenter, PaymentDialog) and the success page, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class, qualifiers = "w360dp-h1600dp-xhdpi")
public class PaymentTest {
    /** WeChat hands its answer to the app's WXPayEntryActivity through the SDK's own channel, as the WeChat app does. */
    static void wechatAnswers(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle b = new Bundle();
        // toBundle writes the response fields, errCode among them, into the bundle that the
        // receiving activity reads back.
        resp.toBundle(b);
        // This is the same token string that args.token gets below.
        b.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        // Package and class name aim the channel's Intent at the app's own WXPayEntryActivity.
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.token = "com.tencent.mm.openapi.token";
        args.content = "weixin://sendresp";
        args.bundle = b;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        // Waits up to 5000 ms for WXPayEntryActivity to start, so the reply has been handled
        // before the caller goes on.
        AppRun.follow(WXPayEntryActivity.class, 5000);
    }

    /**
     * Index 0 is the only order each test makes. If there were several, this returns whichever the
     * server lists first.
     */
    static JsonObject order(String phone) {
        return MallServer.userState(phone).getAsJsonArray("orders").get(0).getAsJsonObject();
    }

    @Test
    public void wechatPayGoesThroughTheSdkAndThePaidOrderShowsTheSuccessPage() {
        String phone = "13800003001";
        AppRun.login(phone);
        OrderUi.address("Home A");
        add(2, 203, 1);
        OrderConfirmActivity c = checkout();
        // Chooses the payment row whose text is "WeChat Pay" before the pay button is pressed.
        tap(c.findViewById(R.id.order_confirm_rv_payment), "WeChat Pay");
        c.findViewById(R.id.order_confirm_btn_pay).performClick();
        // Once the count reaches 1, the server has the order, so order(phone) below can safely
        // read element 0.
        AppRun.until("order made", 10000, () -> MallServer.userState(phone).getAsJsonArray("orders").size() == 1);
        JsonObject o = order(phone);
        assertEquals(2, o.get("payType").getAsInt());
        // The status is still 1 here, before markOrderPaid. The cancelled path at the end of the
        // second test keeps this same value.
        assertEquals(1, o.get("status").getAsInt());
        // no WeChat app here: nothing answers and the screen waits
        AppRun.step(1000);
        assertFalse(c.isFinishing());
        // The server marks the order paid before the errCode 0 reply arrives, and the success page
        // then opens for a paid order.
        MallServer.markOrderPaid(o.get("id").getAsInt());
        wechatAnswers(0);
        PaymentSuccessActivity s = AppRun.follow(PaymentSuccessActivity.class, 10000);
        // Opening the success page also finishes the confirm screen.
        assertTrue(c.isFinishing());
        // 599 - 20 (offer) = 579 points; the watch earns a lucky-wheel spin
        assertEquals(View.VISIBLE, AppRun.withText(s.getWindow().getDecorView(), "You earned 579 points").getVisibility());
        assertEquals(View.VISIBLE, AppRun.withText(s.getWindow().getDecorView(), "Event: You earned 1 lucky-wheel spin(s), join to win prizes").getVisibility());
        RecyclerView rv = s.findViewById(R.id.payment_success_rv);
        AppRun.until("recommendations", 10000, () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 1);
        assertEquals(2, MallServer.userState(phone).get("chance").getAsInt()); // 1 to start with + 1
        LinearLayout strip = s.findViewById(R.id.payment_success_banner_layout);
        // The strip fills after the page opens, so the test waits for its first child.
        AppRun.until("ad strip", 5000, () -> strip.getChildCount() > 0);
    }

    @Test
    public void cancelledWechatPayFromTheOrderReturnsToIt() throws Exception {
        String phone = "13800003002";
        AppRun.login(phone);
        OrderUi.address("Home A");
        // Builds the order through the API rather than the UI. The first address's id, plus the
        // money that confirmOrder quotes for these items, are passed to orderPay.
        JSONArray items = new JSONArray("[{\"skuId\":401,\"amount\":1}]");
        int addressId = BaseRetrofit.getApiService().getAddress().blockingFirst().getData().get(0).getId();
        double money = BaseRetrofit.getApiService().confirmOrder(items, addressId).blockingFirst().getData().getMoney();
        int id = BaseRetrofit.getApiService().orderPay(addressId, items, 1, 0, 0, money).blockingFirst().getData().getId();
        OrderDetailActivity d = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("ACTION_ORDER_ID", id)).setup().get();
        View pay = d.findViewById(R.id.order_detial_btn_pay);
        // The pay button shows only after the order detail has loaded.
        AppRun.until("pay button", 10000, pay::isShown);
        pay.performClick();
        // The first dialog is closed without paying. The 100 ms step lets it go before the button
        // is pressed again.
        dialog(PaymentDialog.class).findViewById(R.id.dialog_iv_close).performClick();
        AppRun.step(100);
        pay.performClick();
        AppRun.step(1000);
        // The 1000 ms step lets the second dialog appear, so this lookup finds it rather than the
        // closed one.
        PaymentDialog p = (PaymentDialog) dialog(PaymentDialog.class);
        tap(p.findViewById(R.id.dialog_payment_rv), "WeChat Pay");
        p.findViewById(R.id.dialog_payment_btn).performClick();
        // payType turning to 2 shows that the second dialog's WeChat repayment reached the server.
        AppRun.until("repaid by WeChat", 10000, () -> order(phone).get("payType").getAsInt() == 2);
        // the first dialog's manager made no order: WeChat's answer must only move the second one on
        wechatAnswers(-2);
        // With errCode -2, an OrderDetailActivity opens for the same order id.
        assertEquals(id, AppRun.follow(OrderDetailActivity.class, 10000).getIntent().getIntExtra("ACTION_ORDER_ID", 0));
        // No entry under the LiveEventBus log tag may carry an exception raised while the reply
        // was being delivered.
        for (ShadowLog.LogItem l : ShadowLog.getLogsForTag("[LiveEventBus]")) assertEquals(null, l.throwable);
        assertTrue(d.isFinishing());
        // The cancelled reply leaves the order unpaid at status 1.
        assertEquals(1, order(phone).get("status").getAsInt());
    }
}
