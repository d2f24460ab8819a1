/*
 * Tests the order list, MyOrderActivtiy, opened from the Me tab shortcuts, and its row actions:
 * cancel, delete, refund request and withdrawal, confirm receipt, key view, buy again, the more
 * menu, paying again, the empty tab's recommendations, and expired sessions. Each test logs in a
 * number of its own and stores it in the static PHONE, which cartLines and the status checks read,
 * so PHONE must be set before those run. Rows are found on the current tab through OrderUi.row,
 * confirmations go through confirm, and results are checked on MallServer and on screen.
 * LogisticsTest also uses open.
 */
package com.garvolix.mall.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.garvolix.mall.AppRun;
import com.garvolix.mall.R;
import com.garvolix.mall.TestApp;
import com.garvolix.mall.main.base.BaseRetrofit;
import com.garvolix.mall.main.ui.activity.LoginActivity;
import com.garvolix.mall.main.ui.activity.MainActivity;
import com.garvolix.mall.main.ui.activity.WebViewActivity;
import com.garvolix.mall.main.ui.dialog.PaymentDialog;
import com.garvolix.mall.main.utils.ActivityJumpUtils;
import com.garvolix.mall.my.model.UserInfoModel;
import com.garvolix.mall.order.dialog.BuyVipCheckKeyDialog;
import com.garvolix.mall.order.dialog.MoreBtnDialog;
import com.garvolix.mall.order.ui.activity.OrderDetailActivity;
import com.garvolix.mall.shopping.ui.activity.ShopCartActivity;
import com.garvolix.mall.main.ui.dialog.ConfirmDialog;
import com.garvolix.mall.order.ui.activity.MyOrderActivtiy;

import org.junit.Test;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import mallserver.MallServer;

/** The order list by status (Me tab shortcuts, jump 13) and the actions of its rows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class, qualifiers = "w360dp-h1600dp-xhdpi")
public class OrderListTest {
    /**
     * Set by each test as it logs in; cartLines reads it instead of taking a parameter.
     */
    static String PHONE;

    /** The order screen as the Me tab's shortcut (0 all ... 3 to receive) opens it. */
    static MyOrderActivtiy open(int shortcut) {
        // A fresh MainActivity is built on every call, then switched to the Me tab.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.home_tab_layout_my).performClick();
        // shortcut indexes this array: 0 all orders, 1 pending payment, 2 pending shipment, 3
        // pending receipt; any other value throws ArrayIndexOutOfBoundsException.
        int[] ids = {R.id.my_layout_orders, R.id.my_layout_pending_payment, R.id.my_layout_pending_ship, R.id.my_layout_pending_receipt};
        // The Me tab's views may not exist right after the tab click, so it waits until the chosen
        // shortcut can be found.
        AppRun.until("Me tab", 10000, () -> main.findViewById(ids[shortcut]) != null);
        main.findViewById(ids[shortcut]).performClick();
        return AppRun.follow(MyOrderActivtiy.class, 10000);
    }

    static void confirm(int button) {
        AppRun.step(50); // lets ButterKnife's one-click-per-frame guard re-arm
        // Which side confirms depends on the dialog: in these tests cancelling uses the left
        // button, while deleting and receipt use the right one.
        AppRun.dialog(ConfirmDialog.class).findViewById(button).performClick();
    }

    @Test
    public void rowsCancelDeleteRevokeAndConfirmReceipt() throws Exception {
        AppRun.login(PHONE = "13800000311");
        int addr = OrderUi.address("Li Lei");
        // Orders at statuses 1, 2 and 3 give one row each for the actions below.
        int unpaid = OrderUi.order(addr, 101, 1);
        int paid = OrderUi.order(addr, 401, 2);
        int shipped = OrderUi.order(addr, 601, 3);
        MyOrderActivtiy a = open(0);
        View row = OrderUi.row(a, "Aurora wireless earbuds");
        assertTrue(AppRun.shown(row), AppRun.shown(row).contains("Awaiting payment|") && AppRun.shown(row).contains("Total: ¥179.00|Cancel order|Pay|"));
        assertTrue(AppRun.shown(OrderUi.row(a, "Ceramic")).contains("Awaiting shipment|"));
        assertTrue(AppRun.shown(OrderUi.row(a, "coffee beans")).endsWith("Track|Confirm receipt|"));
        // cancel the unpaid order, then delete it
        row.findViewById(R.id.order_btn_cancel).performClick();
        confirm(R.id.dialog_btn_left);
        // Status 6 is cancelled on the server, and the row label must follow.
        AppRun.until("unpaid cancelled", 10000, () -> OrderUi.status(PHONE, unpaid) == 6 && AppRun.shown(OrderUi.row(a, "Aurora")).contains("Cancelled|"));
        OrderUi.row(a, "Aurora").findViewById(R.id.order_btn_delete).performClick();
        confirm(R.id.dialog_btn_right);
        // A deleted order stays on the server with a deleted flag but leaves the list.
        AppRun.until("deleted", 10000, () -> OrderUi.order(PHONE, unpaid).has("deleted") && !AppRun.shown(OrderUi.list(a)).contains("Aurora"));
        // a paid order: cancelling asks the shop, withdrawing the request puts it back
        OrderUi.row(a, "Ceramic").findViewById(R.id.order_btn_cancel).performClick();
        confirm(R.id.dialog_btn_left);
        // Cancelling a paid order does not cancel it; the order moves to status 5 and the row
        // shows a refund request.
        AppRun.until("cancel requested", 10000, () -> OrderUi.status(PHONE, paid) == 5 && AppRun.shown(OrderUi.row(a, "Ceramic")).contains("Refund requested|"));
        confirm(R.id.dialog_btn_right);
        AppRun.tap(OrderUi.row(a, "Ceramic"), "Withdraw request");
        // Withdrawing puts the order back to status 2 and the row back to To ship.
        AppRun.until("request withdrawn", 10000, () -> OrderUi.status(PHONE, paid) == 2 && AppRun.shown(OrderUi.row(a, "Ceramic")).contains("To ship|"));
        // receipt of the shipped order makes it reviewable
        confirm(R.id.dialog_btn_right);
        OrderUi.row(a, "coffee beans").findViewById(R.id.order_btn_receipt).performClick();
        // The toast count is taken before the confirm, so only toasts shown after it are searched.
        int toasts = ShadowToast.shownToastCount();
        confirm(R.id.dialog_btn_right);
        AppRun.until("received", 10000, () -> OrderUi.status(PHONE, shipped) == 4 && AppRun.shown(OrderUi.row(a, "coffee beans")).startsWith("Completed|"));
        OrderUi.toast("Receipt confirmed", toasts);
    }

    @Test
    public void buyAgainCdKeyAndMoreMenu() throws Exception {
        AppRun.login(PHONE = "13800000312");
        int addr = OrderUi.address("Li Lei");
        // Lines with amounts 1 and 2 make buy again restore both SKUs with their own amounts.
        int done = OrderUi.order(addr, "[{\"skuId\":401,\"amount\":1},{\"skuId\":701,\"amount\":2}]");
        MallServer.markOrderPaid(done);
        MallServer.shipOrder(done);
        BaseRetrofit.getApiService().confirmReceive(done).blockingFirst();
        // A VIP key order is made through orderPay, then paid and shipped so its key exists.
        int vip = BaseRetrofit.getApiService().orderPay("vip", 19.8, 301, "", "", 2, 1, 0, 0).blockingFirst().getData().getId();
        MallServer.markOrderPaid(vip);
        MallServer.shipOrder(vip);
        String key = OrderUi.order(PHONE, vip).getAsJsonArray("products").get(0).getAsJsonObject().get("key").getAsString();
        MyOrderActivtiy a = open(0);
        // a delivered CD-key order shows its key, which can be copied on the way to the redeem page
        AppRun.tap(OrderUi.row(a, "StreamBox"), "View key");
        BuyVipCheckKeyDialog kd = AppRun.dialog(BuyVipCheckKeyDialog.class);
        assertTrue(AppRun.shown(kd.getWindow().getDecorView()), AppRun.shown(kd.getWindow().getDecorView()).contains("Your key|" + key + "|Redeem within 30 days|"));
        // The dialog button copies the key and opens the redeem web page; both results are checked
        // next.
        kd.findViewById(R.id.dialog_btn).performClick();
        assertEquals(key, ((ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
        // Only the end of the url is compared.
        assertTrue(AppRun.started(WebViewActivity.class, 10000).getStringExtra("url").endsWith("page/redeem?platform=4"));
        kd.dismiss();
        // a received goods order: buy again fills the cart and opens it
        View row = OrderUi.row(a, "Ceramic");
        assertTrue(AppRun.shown(row), AppRun.shown(row).endsWith("Review|Buy again|"));
        AppRun.tap(row, "Buy again");
        AppRun.started(ShopCartActivity.class, 10000);
        // cartLines gives the selected cart lines as sorted {skuId:number} strings, so the
        // expectation does not depend on cart order.
        assertEquals("[{401:1}, {701:2}]", cartLines());
        // the more menu deletes it
        row.findViewById(R.id.order_btn_more).performClick();
        AppRun.dialog(MoreBtnDialog.class).findViewById(R.id.dialog_more_tv_del).performClick();
        confirm(R.id.dialog_btn_right);
        AppRun.until("deleted", 10000, () -> OrderUi.order(PHONE, done).has("deleted") && !AppRun.shown(OrderUi.list(a)).contains("Ceramic"));
    }

    /**
     * Keeps only lines with isSelect 1, writes each as {skuId:number} from the raw JSON values,
     * and sorts them as strings; for this order the result is [{401:1}, {701:2}]. The sort is
     * textual, so a skuId of 1000 would come before 401.
     */
    static String cartLines() {
        java.util.List<String> l = new java.util.ArrayList<>();
        for (com.google.gson.JsonElement e : MallServer.userState(PHONE).getAsJsonArray("cart"))
            if (e.getAsJsonObject().get("isSelect").getAsInt() == 1)
                l.add("{" + e.getAsJsonObject().get("skuId") + ":" + e.getAsJsonObject().get("number") + "}");
        java.util.Collections.sort(l);
        return l.toString();
    }

    @Test
    public void payFromListEmptyTabAndStaleCancel() throws Exception {
        AppRun.login(PHONE = "13800000313");
        int addr = OrderUi.address("Li Lei");
        int unpaid = OrderUi.order(addr, 101, 1);
        int paid = OrderUi.order(addr, 401, 2);
        // Keeps the payment value so paying again can be shown to replace it.
        long payment = OrderUi.order(PHONE, unpaid).get("payment").getAsLong();
        MyOrderActivtiy a = open(1);
        // pay again: the bank stand-in answers unpaid, so the app shows the order
        AppRun.tap(OrderUi.row(a, "Aurora"), "Pay");
        AppRun.dialog(PaymentDialog.class).findViewById(R.id.dialog_payment_btn).performClick();
        // Paying from the row must end on the order detail, while the server holds a new payment
        // value.
        OrderDetailActivity detail = AppRun.follow(OrderDetailActivity.class, 10000);
        assertTrue(OrderUi.order(PHONE, unpaid).get("payment").getAsLong() != payment);
        AppRun.until("detail", 10000, () -> AppRun.shown(detail.getWindow().getDecorView()).contains("Awaiting payment|"));
        // nothing to receive: the tab recommends goods instead
        ((ViewPager) a.findViewById(R.id.order_viewpager)).setCurrentItem(3);
        AppRun.until("recommendations", 10000, () -> AppRun.shown(OrderUi.page(a)).contains("Recommended for you|"));
        assertTrue(AppRun.shown(OrderUi.page(a)).contains("Braided USB-C cable|"));
        // the warehouse shipped before the tap: the server refuses and the row stays
        ((ViewPager) a.findViewById(R.id.order_viewpager)).setCurrentItem(2);
        // Ships on the server after the list has loaded, so the row on screen is out of date when
        // Cancel is tapped.
        MallServer.shipOrder(paid);
        OrderUi.row(a, "Ceramic").findViewById(R.id.order_btn_cancel).performClick();
        int toasts = ShadowToast.shownToastCount();
        confirm(R.id.dialog_btn_left);
        OrderUi.toast("This order can no longer be cancelled", toasts);
        // The order stays at status 3 and the row keeps its old label, because the server refused
        // the cancel.
        assertEquals(3, OrderUi.status(PHONE, paid));
        assertTrue(AppRun.shown(OrderUi.row(a, "Ceramic")).startsWith("Awaiting shipment|"));
    }

    @Test
    public void payWithExpiredLoginHidesTheLoaderAndTheListRefreshesLater() throws Exception {
        AppRun.login(PHONE = "13800000315");
        int addr = OrderUi.address("Li Lei");
        OrderUi.order(addr, 101, 1);
        MyOrderActivtiy a = open(1);
        View row = OrderUi.row(a, "Aurora");
        // Sessions expire after the list has loaded, so the pay click is the request that meets
        // the expired login.
        MallServer.expireSessions(PHONE);
        row.findViewById(R.id.order_btn_pay).performClick();
        AppRun.until("user dropped", 10000, () -> !UserInfoModel.isLogined());
        // The page's loading view must be hidden again after the failed request.
        assertEquals(View.GONE, OrderUi.page(a).findViewById(R.id.include_progress_loading).getVisibility());
        // logged in again, a pull on the list brings the new order
        AppRun.login(PHONE);
        OrderUi.order(addr, 401, 1);
        ((SmartRefreshLayout) OrderUi.page(a)).autoRefresh();
        OrderUi.row(a, "Ceramic");
    }

    @Test
    public void expiredLoginDropsTheUserAndGuestsAreSentToLogin() throws Exception {
        AppRun.login(PHONE = "13800000314");
        int id = OrderUi.order(OrderUi.address("Li Lei"), 101, 1);
        MyOrderActivtiy a = open(0);
        View row = OrderUi.row(a, "Aurora");
        MallServer.expireSessions(PHONE);
        row.findViewById(R.id.order_btn_cancel).performClick();
        confirm(R.id.dialog_btn_left);
        AppRun.until("user dropped", 10000, () -> !UserInfoModel.isLogined());
        // The cancel was refused for the expired login, so the order is still at status 1.
        assertEquals(1, OrderUi.status(PHONE, id));
        // as a guest the order list leads to the login page instead
        while (AppRun.nextStarted() != null) ;
        ActivityJumpUtils.jump(a, 13, "type", 0);
        // As a guest, jump 13 must start LoginActivity and nothing after it.
        assertEquals(LoginActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());
        assertNull(AppRun.nextStarted());
    }
}
