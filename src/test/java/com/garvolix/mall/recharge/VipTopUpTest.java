/*
 * Checks the video-VIP screen against MallServer: its platform, type and plan lists, pricing with
 * promotion and coupon, the account confirmation before payment, buying a CD-key and seeing it in
 * the order, and the guest and empty-account paths. opened() stores the screen and its pay button,
 * so each test calls it first. shows() waits for the button text and for the loading overlay to be
 * gone. Lists are read with AppRun.shown as visible texts joined by "|".
 */
package com.garvolix.mall.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvolix.mall.AppRun;
import com.garvolix.mall.R;
import com.garvolix.mall.TestApp;
import com.garvolix.mall.main.base.BaseRetrofit;
import com.garvolix.mall.main.model.RechargeGoModel;
import com.garvolix.mall.main.ui.activity.LoginActivity;
import com.garvolix.mall.main.ui.activity.WebViewActivity;
import com.garvolix.mall.main.ui.dialog.ConfirmDialog;
import com.garvolix.mall.main.ui.dialog.PaymentDialog;
import com.garvolix.mall.main.utils.ActivityJumpUtils;
import com.garvolix.mall.order.ui.activity.OrderDetailActivity;
import com.garvolix.mall.order.ui.activity.PaymentSuccessActivity;
import com.garvolix.mall.order.ui.dialog.ChooseCouponDialog;
import com.garvolix.mall.recharge.ui.activity.RechargeVipActvity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import mallserver.MallServer;

/** Video-VIP top-up and CD-key (home menu "Video VIP", jump 40 with FIRST_ID). */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class, qualifiers = "w360dp-h1200dp-xhdpi")
public class VipTopUpTest {
    private RechargeVipActvity a;
    private TextView pay;

    /**
     * Keeps the screen and its pay button for the helpers below.
     */
    private void opened(RechargeVipActvity screen) {
        a = screen;
        pay = a.findViewById(R.id.recharge_btn_recharge);
    }

    private String texts(int id) {
        return AppRun.shown(a.findViewById(id));
    }

    private void shows(String button) {
        AppRun.until(button, 10000, () -> pay.getText().toString().equals(button)
                && a.findViewById(R.id.include_progress_loading).getVisibility() == View.GONE);
    }

    @Test
    public void accountTopUpWithPromotionAndCoupon() throws Exception {
        String phone = "13800000371";
        AppRun.login(phone);
        BaseRetrofit.getApiService().receiveCoupon(4).blockingFirst();
        opened(RechargeUi.openFromHome("Video VIP", RechargeVipActvity.class));
        // Default price is the first StreamBox Standard plan.
        shows("Pay ¥19.80");
        assertEquals("StreamBox|More|", texts(R.id.member_layout_select_main));
        assertEquals("Standard|Premium|", texts(R.id.member_rv_type));
        // Each plan reads duration, price, then a higher second price.
        assertEquals("1 month|¥19.8|¥25.00|3 months|¥54|¥68.00|12 months|¥198|¥248.00|", AppRun.shown(a.findViewById(R.id.member_rv_price)));
        // Premium 1 month (¥30): the ¥3 promotion applies by itself, the ¥8 coupon is picked
        AppRun.tap(a.findViewById(R.id.member_rv_type), "Premium");
        // Trace: ¥30 minus the ¥3 promotion gives ¥27.00; picking the ¥8 coupon then gives ¥19.00.
        shows("Pay ¥27.00");
        // Premium has one plan; the list may refresh after the price, hence the wait.
        AppRun.until("Premium plans", 10000, () -> AppRun.shown(a.findViewById(R.id.member_rv_price)).equals("1 month|¥30|¥40.00|"));
        assertEquals("1 coupons available|¥3 off StreamBox plans of ¥30 or more|", texts(R.id.recharge_layout_discount));
        a.findViewById(R.id.recharge_layout_coupons).performClick();
        RecyclerView coupons = AppRun.dialog(ChooseCouponDialog.class).findViewById(R.id.coupon_rv_available);
        AppRun.until("coupon row", 10000, () -> coupons.getChildCount() == 1);
        coupons.getChildAt(0).performClick();
        assertEquals("Pay ¥19.00", pay.getText().toString());
        // the account is confirmed, then paid by Alipay (its stand-in answers unpaid)
        ((EditText) a.findViewById(R.id.member_et_account_recharge)).setText("mei@example.com");
        AppRun.step(50);
        pay.performClick();
        // Tapping pay with an account filled in asks for confirmation first, quoting the account;
        // the right button goes on to payment.
        ConfirmDialog confirm = AppRun.dialog(ConfirmDialog.class);
        assertEquals("Top up the account mei@example.com?", ((TextView) confirm.findViewById(R.id.dialog_tv_content)).getText().toString());
        AppRun.step(50);
        confirm.findViewById(R.id.dialog_btn_right).performClick();
        PaymentDialog pd = AppRun.dialog(PaymentDialog.class);
        AppRun.step(50);
        // The dialog's default method is paid without choosing one.
        pd.findViewById(R.id.dialog_payment_btn).performClick();
        AppRun.until("order", 10000, () -> MallServer.userState(phone).getAsJsonArray("orders").size() == 1);
        JsonObject o = MallServer.userState(phone).getAsJsonArray("orders").get(0).getAsJsonObject();
        JsonObject p = o.getAsJsonArray("products").get(0).getAsJsonObject();
        assertEquals(3, o.get("type").getAsInt());
        assertEquals(19.0, o.get("price").getAsDouble(), 0.001);
        assertEquals(1, o.get("status").getAsInt());
        // The product's account, buyType and skuId are joined into one string, so a single
        // assertion shows all three on failure.
        assertEquals("mei@example.com|1|304", p.get("account").getAsString() + "|" + p.get("buyType").getAsInt() + "|" + p.get("skuId").getAsInt());
    }

    @Test
    public void cdKeyPurchaseShowsItsKeyInTheOrder() throws Exception {
        String phone = "13800000372";
        AppRun.login(phone);
        // Jump 40 with FIRST_ID 4 lands on the same platform as the home menu, with the same
        // default price.
        opened(RechargeUi.jump(40, "{\"FIRST_ID\":4}", RechargeVipActvity.class));
        shows("Pay ¥19.80");
        AppRun.tap(a.findViewById(R.id.member_layout_buy_cdkey), "Buy a key");
        // Key mode offers only the plans sold as keys, dropping the 3-month plan.
        AppRun.until("key plans", 10000, () -> AppRun.shown(a.findViewById(R.id.member_rv_price)).equals("1 month|¥19.8|¥25.00|12 months|¥198|¥248.00|"));
        assertTrue(AppRun.shown(a.findViewById(R.id.member_layout_recharge)).contains("The StreamBox key is shown after payment|"));
        AppRun.step(50);
        pay.performClick();
        PaymentDialog pd = AppRun.dialog(PaymentDialog.class);
        AppRun.tap(pd.getWindow().getDecorView(), "Bank card");
        pd.findViewById(R.id.dialog_payment_btn).performClick();
        // Bank card opens WebViewActivity, whose extra carries the order's id and payment.
        RechargeGoModel.DataBean bean = (RechargeGoModel.DataBean) AppRun.started(WebViewActivity.class, 10000).getSerializableExtra(WebViewActivity.ACTION_DATA_BEAN);
        JsonObject p = MallServer.userState(phone).getAsJsonArray("orders").get(0).getAsJsonObject().getAsJsonArray("products").get(0).getAsJsonObject();
        // A key purchase records buyType 2, unlike the account top-up's 1.
        assertEquals("CD-key|2|301", p.get("typeText").getAsString() + "|" + p.get("buyType").getAsInt() + "|" + p.get("skuId").getAsInt());
        // the bank confirms, the key is issued: the success page, then the order shows the key
        MallServer.markOrderPaid(bean.getId());
        // Paid and then shipped, so the key exists on the server before the success page loads.
        MallServer.shipOrder(bean.getId());
        ActivityJumpUtils.jump(a, 5, "{\"id\":" + bean.getId() + ",\"payment\":\"" + bean.getPayment() + "\",\"payType\":\"3\"}", false);
        PaymentSuccessActivity done = AppRun.follow(PaymentSuccessActivity.class, 10000);
        AppRun.until("key bought", 10000, () -> AppRun.shown(done.findViewById(R.id.payment_recharge_layout)).equals("Key purchased|Find the key in the order details|Back to home|"));
        // Jump 14 with the order id opens its details.
        OrderDetailActivity detail = RechargeUi.jump(14, "{\"id\":" + bean.getId() + "}", OrderDetailActivity.class); // as the delivery message links it
        // The key is read from the server and must appear in the details' key layout.
        String key = MallServer.userState(phone).getAsJsonArray("orders").get(0).getAsJsonObject().getAsJsonArray("products").get(0).getAsJsonObject().get("key").getAsString();
        AppRun.until("key shown", 10000, () -> AppRun.shown(detail.findViewById(R.id.order_detial_layout_vip_key)).contains(key));
    }

    @Test
    public void guestAndEmptyAccountAndPlatformSwitch() {
        // FIRST_ID 5 opens another platform with its own default price.
        opened(RechargeUi.jump(40, "{\"FIRST_ID\":5}", RechargeVipActvity.class));
        shows("Pay ¥15.00");
        assertEquals("CineWave|More|", texts(R.id.member_layout_select_main));
        assertFalse(a.findViewById(R.id.member_tv_buy_cdkey).isShown()); // no CineWave plan is sold as a key
        // No coupon row for a guest.
        assertFalse(a.findViewById(R.id.recharge_layout_coupons).isShown());
        pay.performClick();
        AppRun.started(LoginActivity.class, 10000);
        // After the redirect the user logs in, and the step lets the screen take the new session
        // before the next click.
        AppRun.login("13800000373");
        AppRun.step(50);
        pay.performClick();
        // An empty account field stops at a toast, without the confirm dialog.
        AppRun.until("toast", 10000, () -> AppRun.toast().contains("Enter your CineWave account"));
        assertFalse(ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        // another platform from the "More" panel
        AppRun.step(50);
        // The "More" panel lists other platforms; choosing one reloads its types and price.
        a.findViewById(R.id.rechage_layout_more).performClick();
        AppRun.tap(a.findViewById(R.id.member_rv_member_select), "StreamBox");
        shows("Pay ¥19.80");
        assertEquals("StreamBox|More|", texts(R.id.member_layout_select_main));
        AppRun.until("StreamBox plans", 10000, () -> texts(R.id.member_rv_type).equals("Standard|Premium|"));
    }
}
