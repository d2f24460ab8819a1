/*
 * Checks the tracking screen of an order. The first test makes a two-item order, pays it and ships
 * it on MallServer with the parcel steps sped up, waits, and hands over to track. track opens the
 * screen from the to-receive tab and checks the header, the package tabs, the timeline and the
 * call link inside a step. The second test opens the screen through jump 31 for an order that was
 * never shipped and expects the error layout. track is static and takes the phone and order id so
 * the server's parcel numbers can be compared with the screen.
 */
package com.garvolix.mall.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvolix.mall.AppRun;
import com.garvolix.mall.R;
import com.garvolix.mall.TestApp;
import com.garvolix.mall.main.ui.activity.MainActivity;
import com.garvolix.mall.main.utils.ActivityJumpUtils;
import com.garvolix.mall.order.ui.activity.LogisticsActivity;
import com.garvolix.mall.order.ui.activity.MyOrderActivtiy;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import mallserver.MallServer;

/** An order's tracking (the list's Track button, jump 31): packages as tabs, timeline, callable phones. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class, qualifiers = "w360dp-h1600dp-xhdpi")
public class LogisticsTest {
    @Test
    public void packagesTimelineAndCallablePhone() throws Exception {
        String phone = "13800000341";
        AppRun.login(phone);
        int addr = OrderUi.address("Li Lei");
        // Two SKUs give the order the two parcels that the screen shows as two package tabs.
        int id = OrderUi.order(addr, "[{\"skuId\":401,\"amount\":1},{\"skuId\":701,\"amount\":1}]");
        MallServer.markOrderPaid(id);
        JsonObject lg = MallServer.data().getAsJsonObject("logistics");
        lg.addProperty("stepMinutes", 1 / 60.0); // parcels move on every second
        MallServer.shipOrder(id);
        // Real-time sleep of 2.2 s so that, at one step per second, at least two steps have been
        // reached; the timeline wait in track relies on that.
        Thread.sleep(2200);
        track(phone, id);
    }

    static void track(String phone, int id) {
        // Parcels are read before the screen opens; index 0 is expected on the first package tab
        // and index 1 on the second.
        JsonArray parcels = OrderUi.order(phone, id).getAsJsonArray("parcels");
        // Shortcut 3 opens the to-receive tab, where the shipped order is listed.
        MyOrderActivtiy list = OrderListTest.open(3);
        AppRun.tap(OrderUi.row(list, "Ceramic"), "Track");
        LogisticsActivity a = AppRun.follow(LogisticsActivity.class, 10000);
        View root = a.getWindow().getDecorView();
        RecyclerView rv = a.findViewById(R.id.logistics_rv);
        // the receiver, then the steps reached so far, newest first (at least two after two seconds)
        AppRun.until("timeline", 10000, () -> rv.getAdapter() != null && rv.getChildCount() >= 3 && rv.getChildCount() == rv.getAdapter().getItemCount());
        String first = parcels.get(0).getAsJsonObject().get("number").getAsString();
        String s = AppRun.shown(root);
        // startsWith pins the header order: carrier, first parcel number, Copy, the service line,
        // both package tabs, the masked receiver phone, the address and the status.
        assertTrue(s, s.startsWith("Swift Express|" + first + "|Copy|Questions about the delivery? Ask customer service.|包裹一|包裹二|Li Lei 139****5678|GuangdongGuangzhouTianhe1 Tianhe Road|In transit|"));
        assertTrue(s, s.contains("|Picked up at the warehouse, hotline 0755-88886666|"));
        AppRun.tap(root, "包裹二");
        // Tapping the second package tab must switch the shown number to the second parcel's.
        assertEquals(parcels.get(1).getAsJsonObject().get("number").getAsString(), ((TextView) a.findViewById(R.id.logistics_tv_number)).getText().toString());
        // the phone number in a step is a link that calls it
        shadowOf(a).grantPermissions(Manifest.permission.CALL_PHONE);
        AppRun.step(50);
        // With newest first, the last child is the oldest step, the warehouse pickup whose text
        // carries the hotline number.
        TextView step = rv.getChildAt(rv.getChildCount() - 1).findViewById(R.id.item_tv_content);
        ((Spanned) step.getText()).getSpans(0, step.length(), ClickableSpan.class)[0].onClick(step);
        Intent call;
        // Skips the other started intents until the ACTION_CALL one that the span click fired.
        do call = AppRun.nextStarted(); while (!Intent.ACTION_CALL.equals(call.getAction()));
        assertEquals("tel:0755-88886666", call.getDataString());
    }

    @Test
    public void notShippedShowsTheErrorState() throws Exception {
        AppRun.login("13800000342");
        int id = OrderUi.order(OrderUi.address("Li Lei"), 401, 2);
        // Jump 31 opens tracking directly for an order left at status 2, paid but not shipped.
        ActivityJumpUtils.jump(Robolectric.buildActivity(MainActivity.class).setup().get(), 31, "id", id);
        LogisticsActivity a = AppRun.follow(LogisticsActivity.class, 10000);
        AppRun.until("error state", 10000, () -> a.findViewById(R.id.include_error_layout).isShown());
        // The success layout stays gone while the error layout shows.
        assertEquals(View.GONE, a.findViewById(R.id.logistics_layout_success).getVisibility());
    }
}
