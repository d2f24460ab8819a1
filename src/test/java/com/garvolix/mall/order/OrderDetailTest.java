/*
 * Exercises the order detail screen for three kinds of order: unpaid (countdown, copying the order
 * number, changing the address from the address book), shipped (tracking row, copy, lottery gift,
 * confirm receipt) and a delivered key order. open issues the same jump the app uses and waits for
 * the state title, and clip reads the primary clipboard. Each copy button is checked by comparing
 * the clipboard with the value MallServer stored. InvoiceTest also uses open.
 */
package com.garvolix.mall.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvolix.mall.AppRun;
import com.garvolix.mall.R;
import com.garvolix.mall.TestApp;
import com.garvolix.mall.lottery.ui.activity.LotteryActivity;
import com.garvolix.mall.main.ui.activity.MainActivity;
import com.garvolix.mall.main.ui.dialog.ConfirmDialog;
import com.garvolix.mall.main.utils.ActivityJumpUtils;
import com.garvolix.mall.my.ui.activity.AddressActivity;
import com.garvolix.mall.order.ui.activity.OrderDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import mallserver.MallServer;

/** The order detail (jump 14): status, countdown, address change, copy rows, tracking, gifts, VIP key. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class, qualifiers = "w360dp-h2400dp-xhdpi")
public class OrderDetailTest {
    /** The detail screen as the app's jump 14 opens it (messages and payment results send it). */
    static OrderDetailActivity open(int id) {
        // A MainActivity is set up only to issue jump 14 with the order id; AppRun.follow then
        // picks up the OrderDetailActivity it starts.
        ActivityJumpUtils.jump(Robolectric.buildActivity(MainActivity.class).setup().get(), 14, "id", id);
        OrderDetailActivity d = AppRun.follow(OrderDetailActivity.class, 10000);
        // The state title stays empty until the detail loads, so a non-empty title marks loading
        // as done.
        AppRun.until("detail loaded", 10000, () -> ((TextView) d.findViewById(R.id.order_detail_tv_state_title)).length() > 0);
        return d;
    }

    static String clip(Context c) {
        // getPrimaryClip returns null when nothing has been copied, so callers always copy first.
        return ((ClipboardManager) c.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void unpaidShowsCountdownCopiesNumberAndChangesAddress() throws Exception {
        String phone = "13800000321";
        AppRun.login(phone);
        // A second address gives the address book an entry to switch to.
        int home = OrderUi.address("Li Lei");
        OrderUi.address("Han Meimei");
        int id = OrderUi.order(home, 101, 1);
        JsonObject o = OrderUi.order(phone, id);
        OrderDetailActivity d = open(id);
        View root = d.getWindow().getDecorView();
        // Waits for the countdown line before the full snapshot, because the assertion below
        // depends on it.
        AppRun.until("countdown", 10000, () -> AppRun.shown(root).contains("秒 left before the order closes|"));
        String s = AppRun.shown(root);
        // Checks the unpaid layout: status, countdown, default address, product, the ¥20 coupon
        // line, the order number with Copy, the no-invoice row, and the ¥179.00 total with Cancel
        // order and Pay.
        assertTrue(s, s.startsWith("Order details|Awaiting payment|") && s.contains("秒 left before the order closes|Default|Li Lei|139****5678|")
                && s.contains("Aurora wireless earbuds|") && s.contains("¥20 off orders of ¥199|-¥20.00|")
                && s.contains("Order number|Copy|" + o.get("no").getAsString() + "|") && s.contains("No invoice >|")
                && s.contains("¥179.00|Cancel order|Pay|"));
        AppRun.tap(root, "Copy");
        // The first Copy in the view tree is the order-number one, so the clipboard must hold the
        // server's order no.
        assertEquals(o.get("no").getAsString(), clip(d));
        // unpaid: the address can still change, picked from the address book
        d.findViewById(R.id.order_detail_address_layout).performClick();
        AddressActivity book = AppRun.follow(AddressActivity.class, 10000);
        AppRun.tap(book, "Han Meimei");
        // Waits until both the server's stored address and the screen show the newly picked
        // contact.
        AppRun.until("address changed", 10000, () -> OrderUi.order(phone, id).getAsJsonObject("address").get("contactName").getAsString().equals("Han Meimei")
                && AppRun.shown(root).contains("Han Meimei|"));
    }

    @Test
    public void shippedShowsTrackingGiftsAndTakesReceipt() throws Exception {
        String phone = "13800000322";
        AppRun.login(phone);
        // Status 3 ships the order, so the server already holds parcels with tracking numbers for
        // the read below.
        int id = OrderUi.order(OrderUi.address("Li Lei"), 601, 3);
        String number = OrderUi.order(phone, id).getAsJsonArray("parcels").get(0).getAsJsonObject().get("number").getAsString();
        OrderDetailActivity d = open(id);
        View root = d.getWindow().getDecorView();
        String s = AppRun.shown(root);
        // A shipped detail starts with the first parcel's number and its latest step, and ends
        // with the Confirm receipt and Track buttons.
        assertTrue(s, s.startsWith("Order details|Shipped|Tracking number " + number + "|Copy|Picked up at the warehouse, hotline 0755-88886666|")
                && s.endsWith("Confirm receipt|Track|"));
        d.findViewById(R.id.order_detail_btn_copy).performClick();
        assertEquals(number, clip(d));
        // the coffee beans earned a lucky-wheel spin: the gift row opens the wheel
        RecyclerView gifts = d.findViewById(R.id.order_detial_lottactivity_rv);
        // Exactly one gift row is expected for this order.
        AppRun.until("gift row", 10000, () -> gifts.getChildCount() == 1);
        gifts.getChildAt(0).findViewById(R.id.item_detail_iv_lottery).performClick();
        AppRun.started(LotteryActivity.class, 10000);
        AppRun.tap(root, "Confirm receipt");
        // Confirm receipt asks first; OK in the ConfirmDialog sends it.
        OrderUi.tapIn(ConfirmDialog.class, "OK");
        AppRun.until("completed", 10000, () -> AppRun.shown(root).startsWith("Order details|Completed|"));
        // Status 4 is the received state, matching the numbering in OrderUi.order.
        assertEquals(4, OrderUi.status(phone, id));
        assertTrue(AppRun.shown(root).endsWith("Review|Buy again|"));
    }

    @Test
    public void deliveredCdKeyShowsKeyRows() throws Exception {
        String phone = "13800000323";
        AppRun.login(phone);
        // Buys a VIP item directly through orderPay and keeps the id of the created order.
        int id = com.garvolix.mall.main.base.BaseRetrofit.getApiService().orderPay("vip", 30, 304, "", "", 2, 1, 0, 0).blockingFirst().getData().getId();
        MallServer.markOrderPaid(id);
        MallServer.shipOrder(id);
        // The key is read from the order's first product once it has been shipped.
        String key = OrderUi.order(phone, id).getAsJsonArray("products").get(0).getAsJsonObject().get("key").getAsString();
        OrderDetailActivity d = open(id);
        String s = AppRun.shown(d.getWindow().getDecorView());
        assertTrue(s, s.startsWith("Order details|Delivered|") && s.contains("Your key|" + key + "|Copy|Redeem within 30 days|Redeem|"));
        // The tap is limited to the key layout, because the screen has other Copy texts.
        AppRun.tap(d.findViewById(R.id.order_detial_layout_vip_key), "Copy");
        assertEquals(key, clip(d));
    }
}
