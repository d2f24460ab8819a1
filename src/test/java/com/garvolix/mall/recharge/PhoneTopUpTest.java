/*
 * Exercises the phone top-up screen under Robolectric. A number that is typed, taken from history
 * or picked from contacts is looked up for its operator, and amounts, promotions and coupons
 * change the price on the pay button. Payment goes through PaymentDialog, and the resulting order
 * is checked in MallServer. open fills the shared fields a, num, tip and pay and waits for six
 * amounts, and each test calls it before using them. shows waits for a lookup to settle, tapPay
 * opens the payment dialog, and history is read back through DBUtils to check its order, its cap
 * of five and its clearing.
 */
package com.garvolix.mall.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvolix.mall.ContactsBook;
import com.garvolix.mall.AppRun;
import com.garvolix.mall.R;
import com.garvolix.mall.TestApp;
import com.garvolix.mall.main.base.BaseRetrofit;
import com.garvolix.mall.main.db.DBUtils;
import com.garvolix.mall.main.model.RechargeGoModel;
import com.garvolix.mall.main.ui.activity.LoginActivity;
import com.garvolix.mall.main.ui.activity.WebViewActivity;
import com.garvolix.mall.main.ui.dialog.ConfirmDialog;
import com.garvolix.mall.main.ui.dialog.PaymentDialog;
import com.garvolix.mall.main.utils.ActivityJumpUtils;
import com.garvolix.mall.order.ui.activity.PaymentSuccessActivity;
import com.garvolix.mall.order.ui.dialog.ChooseCouponDialog;
import com.garvolix.mall.recharge.ui.activity.RechargeCenterActivity;
import com.garvolix.mall.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import mallserver.MallServer;

/** Phone top-up (home menu "Top-up", jump 39): operator, amounts, promotion, coupon, history, pay. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class, qualifiers = "w360dp-h1200dp-xhdpi")
public class PhoneTopUpTest {
    /**
     * Set by open, and replaced when a test calls open a second time.
     */
    private RechargeCenterActivity a;
    private EditText num;
    private TextView tip, pay;

    /**
     * fromHome picks between the home menu route and a direct jump, and both land on
     * RechargeCenterActivity. The wait needs the adapter to exist and report six amounts.
     */
    private void open(boolean fromHome) {
        a = fromHome ? RechargeUi.openFromHome("Top-up", RechargeCenterActivity.class) : RechargeUi.jump(39, "", RechargeCenterActivity.class);
        num = a.findViewById(R.id.recharge_et_phone_num);
        tip = a.findViewById(R.id.recharge_tv_phone_tip);
        pay = a.findViewById(R.id.recharge_btn_recharge);
        RecyclerView bills = a.findViewById(R.id.recharge_rv_phone_bill);
        AppRun.until("amounts", 10000, () -> bills.getAdapter() != null && bills.getAdapter().getItemCount() == 6);
    }

    /** Waits until the number is looked up (operator tip) and the button shows the price to pay. */
    private void shows(String operator, String button) {
        // All three conditions must hold at once, so a button text left over from before the
        // lookup, or a lookup still loading, does not pass.
        AppRun.until(operator + " / " + button, 10000, () -> tip.getText().toString().equals(operator) && pay.getText().toString().equals(button)
                && a.findViewById(R.id.include_progress_loading).getVisibility() == View.GONE);
    }

    private PaymentDialog tapPay() {
        AppRun.step(50);
        pay.performClick();
        return AppRun.dialog(PaymentDialog.class);
    }

    @Test
    public void topUpWithPromotionAndCouponPaysByBank() throws Exception {
        String phone = "13800000361";
        AppRun.login(phone);
        // Claims coupon 3 for this user before the screen opens. At ¥9.90 it is not offered, and
        // at ¥50 it becomes available.
        BaseRetrofit.getApiService().receiveCoupon(3).blockingFirst();
        open(true);
        num.setText("13800001234");
        shows("Guangdong Mobile", "Pay ¥9.90");
        assertEquals("No coupon available", ((TextView) a.findViewById(R.id.recharge_tv_coupons)).getText().toString());
        // ¥50 for ¥49.50: the ¥2 promotion applies by itself, the ¥5 coupon is picked
        AppRun.tap(a.findViewById(R.id.recharge_rv_phone_bill), "50¥");
        shows("Guangdong Mobile", "Pay ¥47.50");
        assertEquals("1 coupons available|¥2 off top-ups of ¥50 or more|", AppRun.texts(a.findViewById(R.id.recharge_layout_discount)));
        a.findViewById(R.id.recharge_layout_coupons).performClick();
        RecyclerView coupons = AppRun.dialog(ChooseCouponDialog.class).findViewById(R.id.coupon_rv_available);
        AppRun.until("coupon row", 10000, () -> coupons.getChildCount() == 1);
        coupons.getChildAt(0).performClick();
        // Price trace: the ¥50 amount sells for 49.50, the promotion takes 2 to give 47.50, and
        // the chosen coupon takes 5 more to give 42.50.
        assertEquals("Pay ¥42.50", pay.getText().toString());
        // Alipay first: it answers unpaid, the dialog is closed; paying again by bank card replaces that order
        PaymentDialog ali = tapPay();
        AppRun.tap(ali.getWindow().getDecorView(), "Alipay");
        ali.findViewById(R.id.dialog_payment_btn).performClick();
        // The first payment attempt leaves exactly one order on the server before the dialog is
        // closed.
        AppRun.until("unpaid Alipay order", 10000, () -> MallServer.userState(phone).getAsJsonArray("orders").size() == 1);
        AppRun.step(500);
        ali.findViewById(R.id.dialog_iv_close).performClick();
        // A second dialog pays by bank card and creates a second order.
        PaymentDialog pd = tapPay();
        AppRun.tap(pd.getWindow().getDecorView(), "Bank card");
        pd.findViewById(R.id.dialog_payment_btn).performClick();
        // the order the server holds, the bank's page opened, the number kept in the history
        RechargeGoModel.DataBean bean = (RechargeGoModel.DataBean) AppRun.started(WebViewActivity.class, 10000).getSerializableExtra(WebViewActivity.ACTION_DATA_BEAN);
        // Orders are listed newest first here: index 0 is the bank order and index 1 is the
        // earlier attempt.
        JsonObject o = MallServer.userState(phone).getAsJsonArray("orders").get(0).getAsJsonObject();
        assertEquals(bean.getId(), o.get("id").getAsInt());
        assertEquals(2, o.get("type").getAsInt());
        assertEquals(6, MallServer.userState(phone).getAsJsonArray("orders").get(1).getAsJsonObject().get("status").getAsInt()); // the Alipay try, closed
        assertEquals(42.5, o.get("price").getAsDouble(), 0.001);
        assertEquals("13800001234", o.getAsJsonArray("products").get(0).getAsJsonObject().get("account").getAsString());
        // Once used, the coupon is no longer offered for that number.
        assertEquals(0, BaseRetrofit.getApiService().getPhoneRechargeInfo("13800001234").blockingFirst().getData().getCouponList().size());
        // The history's top entry is named after the number's operator.
        assertEquals("Guangdong Mobile", new DBUtils(a).getPhoneHistoryList().get(0).name);
        // the bank confirms and its page leads back to the app: the success page
        MallServer.markOrderPaid(bean.getId());
        // The return from the bank page is driven through ActivityJumpUtils.jump, with a JSON
        // string built from the bean's id and payment.
        ActivityJumpUtils.jump(a, 5, "{\"id\":" + bean.getId() + ",\"payment\":\"" + bean.getPayment() + "\",\"payType\":\"3\"}", false);
        PaymentSuccessActivity done = AppRun.follow(PaymentSuccessActivity.class, 10000);
        assertEquals("Top-up submitted", ((TextView) done.findViewById(R.id.payment_recharge_tv_title)).getText().toString());
        // Reaching the success page also finishes the recharge screen.
        assertTrue(a.isFinishing());
    }

    /** WeChat comes back before the server has the money; a second try that is paid reaches the success page. */
    @Test
    public void weChatPaidOnASecondTryReachesTheSuccessPage() {
        String phone = "13800000363";
        AppRun.login(phone);
        open(false);
        num.setText("13800001234");
        shows("Guangdong Mobile", "Pay ¥9.90");
        PaymentDialog pd = tapPay();
        AppRun.tap(pd.getWindow().getDecorView(), "WeChat Pay");
        View loading = pd.findViewById(R.id.include_progress_loading);
        // Two rounds through the same dialog, each press adding one order. n is an effectively
        // final copy of tries for the lambdas.
        for (int tries = 1; tries <= 2; tries++) {
            int n = tries;
            pd.findViewById(R.id.dialog_payment_btn).performClick();
            AppRun.until("order " + n, 10000, () -> MallServer.userState(phone).getAsJsonArray("orders").size() == n && loading.getVisibility() == View.GONE);
            // Only before the second response is the newest order marked paid. The first check
            // therefore finds it unpaid and stays in the dialog, and the second leads on.
            if (tries == 2) MallServer.markOrderPaid(MallServer.userState(phone).getAsJsonArray("orders").get(0).getAsJsonObject().get("id").getAsInt());
            PayResp resp = new PayResp();
            resp.errCode = BaseResp.ErrCode.ERR_OK;
            // A fresh WXPayEntryActivity is built and set up in each round and handed the OK
            // response directly.
            Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(resp);
            // The loading view must first appear, showing that a check started, and then go away
            // before the next round.
            AppRun.settle("checking " + n, 5000, () -> loading.getVisibility() == View.VISIBLE);
            AppRun.until("checked " + n, 10000, () -> loading.getVisibility() == View.GONE);
        }
        AppRun.follow(PaymentSuccessActivity.class, 10000);
    }

    /**
     * Collects the phone numbers from the history in the order DBUtils returns them.
     */
    private static List<String> phones(DBUtils db) {
        List<String> l = new ArrayList<>();
        db.getPhoneHistoryList().forEach(b -> l.add(b.phone));
        return l;
    }

    @Test
    public void historyPrefillsKeepsFiveLatestAndClears() {
        AppRun.login("13800000362");
        DBUtils db = new DBUtils(RuntimeEnvironment.getApplication());
        String[] seeded = {"13900001001", "18600001002", "18900001003", "13800001004", "13300001005"};
        // Five numbers are seeded, and the last one inserted, 13300001005, is the one that
        // prefills the field.
        for (int i = 0; i < 5; i++) db.insertRechargeHistory("Friend " + i, seeded[i], i + 1);
        open(false);
        assertEquals("13300001005", num.getText().toString());
        shows("Telecom", "Pay ¥9.90");
        // the history panel: a tapped number moves to the top when it is paid for
        num.performClick();
        RecyclerView rows = a.findViewById(R.id.recharge_rv_phone_history);
        assertEquals(5, rows.getAdapter().getItemCount());
        AppRun.tap(rows, "18600001002");
        assertFalse(a.findViewById(R.id.recharge_layout_phone_history).isShown());
        shows("Shanghai Unicom", "Pay ¥9.90");
        tapPay().dismiss();
        // By the time the payment dialog has opened and been dismissed, the tapped number sits
        // first and the rest keep their order below it.
        assertEquals(List.of("18600001002", "13300001005", "13800001004", "18900001003", "13900001001"), phones(db));
        // a sixth number, picked from the contacts, pushes out the oldest
        ContactsBook.with("Li Lei", "155 0000-1234");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        AppRun.step(50);
        a.findViewById(R.id.recharge_layout_contacts).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The contact is answered with id 7, and its number "155 0000-1234" reaches the field as
        // the digits 15500001234.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
        assertEquals("15500001234", num.getText().toString());
        shows("Unicom", "Pay ¥9.90");
        tapPay().dismiss();
        // Six numbers would exceed the cap of five, so the oldest, 13900001001, drops off the end.
        assertEquals(List.of("15500001234", "18600001002", "13300001005", "13800001004", "18900001003"), phones(db));
        // A number picked from contacts is stored under the contact's name followed by its
        // operator in parentheses.
        assertEquals("Li Lei(Unicom)", db.getPhoneHistoryList().get(0).name);
        // clear, after the confirm dialog
        num.performClick();
        AppRun.tap(a.findViewById(R.id.recharge_layout_phone_history), "Clear history");
        AppRun.step(50);
        // The left button confirms the clear. Afterwards the history is empty and the panel is
        // hidden.
        AppRun.dialog(ConfirmDialog.class).findViewById(R.id.dialog_btn_left).performClick();
        assertEquals(0, phones(db).size());
        assertFalse(a.findViewById(R.id.recharge_layout_phone_history).isShown());
    }

    @Test
    public void wrongAndUnknownNumbersAndGuestPay() {
        // No login happens in this test, and the coupons row is hidden.
        open(false);
        assertFalse(a.findViewById(R.id.recharge_layout_coupons).isShown());
        // 10012345678 is rejected at once with no wait. 11112345678 needs a lookup before it reads
        // Unknown carrier, and pay stays disabled in both cases.
        num.setText("10012345678");
        assertEquals("Invalid phone number", tip.getText().toString());
        assertFalse(pay.isEnabled());
        num.setText("11112345678");
        AppRun.until("unknown carrier", 10000, () -> tip.getText().toString().equals("Unknown carrier"));
        assertFalse(pay.isEnabled());
        num.setText("13900001234");
        shows("Beijing Mobile", "Pay ¥9.90");
        assertTrue(pay.isEnabled());
        // A guest who taps pay is sent to the login screen.
        pay.performClick();
        AppRun.started(LoginActivity.class, 10000);
        // the last number the server knew comes back on the next visit
        open(false);
        assertEquals("13900001234", num.getText().toString());
    }
}
