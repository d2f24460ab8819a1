/*
 * Tests the customer-service chat against MallServer, whose per-user "kefu" array holds the
 * conversation with the latest entry first. newest() and count() read that array for PHONE, and
 * open() routes to the chat from a MainActivity and waits for its list adapter. poll() advances
 * the main looper by 20 s so the chat's timer fetches new messages; tests call it after changing
 * server data. The tests cover sending text, an order card and a picture, paging older history, a
 * message sent outside the app, and the guest redirect.
 */
package com.garvolix.mall.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvolix.mall.AppRun;
import com.garvolix.mall.R;
import com.garvolix.mall.TestApp;
import com.garvolix.mall.order.OrderUi;
import com.garvolix.mall.main.base.BaseRetrofit;
import com.garvolix.mall.main.ui.activity.CustomerServiceActivity;
import com.garvolix.mall.main.ui.activity.ImageLookActivity;
import com.garvolix.mall.main.ui.activity.LoginActivity;
import com.garvolix.mall.main.ui.activity.MainActivity;
import com.garvolix.mall.main.ui.dialog.CustomerOrderDialog;
import com.garvolix.mall.main.utils.ActivityJumpUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import mallserver.MallServer;

/** Customer service chat (jump 42) and the image viewer its pictures open. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class, qualifiers = "w360dp-h640dp-xhdpi")
public class CustomerServiceTest {
    private static final String PHONE = "13800000130";

    /**
     * An empty array gives an empty object rather than failing on get(0).
     */
    static JsonObject newest() {
        JsonArray k = MallServer.userState(PHONE).getAsJsonArray("kefu");
        return k.size() == 0 ? new JsonObject() : k.get(0).getAsJsonObject();
    }

    static int count() {
        return MallServer.userState(PHONE).getAsJsonArray("kefu").size();
    }

    static CustomerServiceActivity open() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivityJumpUtils.jump(main, 42);
        CustomerServiceActivity cs = AppRun.follow(CustomerServiceActivity.class, 5000);
        RecyclerView rv = cs.findViewById(R.id.customer_rv);
        AppRun.until("history", 10000, () -> rv.getAdapter() != null);
        return cs;
    }

    /** Lets the chat's 20 s poll come round. */
    static void poll() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
    }

    /** Text, the desk's greeting and reply by polling, an order card from the picker, a picture that opens the viewer. */
    @Test
    public void chatSendsTextOrderAndPictureAndPollsReplies() throws Exception {
        AppRun.login(PHONE);
        // One order is placed so the order picker has an entry; its number is read back from the
        // server.
        OrderUi.order(OrderUi.address("Lin"), 101, 1);
        String orderNo = MallServer.userState(PHONE).getAsJsonArray("orders").get(0).getAsJsonObject().get("no").getAsString();

        CustomerServiceActivity cs = open();
        RecyclerView rv = cs.findViewById(R.id.customer_rv);
        EditText edt = cs.findViewById(R.id.customer_edt_content);
        // Whitespace-only text must not be sent: after 300 ms the server still holds nothing.
        edt.setText("   ");
        cs.findViewById(R.id.customer_btn_send).performClick();
        AppRun.step(300);
        assertEquals(0, count());
        edt.setText("Where is my parcel?");
        cs.findViewById(R.id.customer_btn_send).performClick();
        // Two entries arrive, the message and the greeting the server adds to a first message.
        AppRun.settle("message and greeting on the server", 10000, () -> count() == 2);
        AppRun.settle("sent bubble settled", 5000, () -> AppRun.texts(rv).contains("Where is my parcel?"));
        // Lets 500 ms of real time pass so the send's response is handled before the looper is
        // advanced for the poll.
        long replied = System.currentTimeMillis() + 500;
        AppRun.settle("the send's reply handled before the poll", 2000, () -> System.currentTimeMillis() > replied);
        poll();
        AppRun.until("greeting shown", 10000, () -> AppRun.texts(rv).contains("Hi, this is customer service"));
        MallServer.kefuReply(PHONE, "It ships today.");
        poll();
        AppRun.until("reply shown", 10000, () -> AppRun.texts(rv).contains("It ships today."));
        assertEquals(4, rv.getAdapter().getItemCount()); // greeting, message, reply + footer: no row lost or doubled

        cs.findViewById(R.id.customer_btn_more).performClick();
        AppRun.step(100);
        cs.findViewById(R.id.customer_layout_order).performClick();
        CustomerOrderDialog picker = (CustomerOrderDialog) ShadowDialog.getLatestDialog();
        RecyclerView orders = picker.findViewById(R.id.customer_order_rv);
        // Waits for more than one child, so at least the order row is laid out.
        AppRun.until("order listed", 10000, () -> orders.getChildCount() > 1);
        assertTrue(AppRun.texts(orders.getChildAt(0)).contains(orderNo));
        orders.getChildAt(0).performClick();
        // The card is stored with type 3 and its content holds the order number.
        AppRun.until("order card on the server", 10000, () -> newest().get("type").getAsInt() == 3);
        assertTrue(newest().get("content").getAsString().contains(orderNo));
        AppRun.until("card shown, picker closed", 10000, () -> !picker.isShowing() && AppRun.texts(rv).contains("Order no.: " + orderNo));

        // A 300×200 PNG in the cache dir serves as the picked picture, and the storage permission
        // is granted before the picture button is tapped.
        File photo = new File(cs.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppRun.step(100);
        cs.findViewById(R.id.customer_layout_pic).performClick();
        ShadowActivity shadow = shadowOf(cs);
        // Answers the intent the tap started with the file's URI.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The picture is stored with type 2, and its content is the URL the viewer must receive.
        AppRun.until("picture on the server", 10000, () -> newest().get("type").getAsInt() == 2);
        String url = newest().get("content").getAsString();
        // A one-element array lets the lambda hand back the view it finds.
        View[] pic = new View[1];
        AppRun.until("picture shown", 10000, () -> {
            for (int i = 0; i < rv.getChildCount(); i++) {
                View v = rv.getChildAt(i).findViewById(R.id.item_customer_right_iv_pic);
                // Keeps the last shown picture view among the laid-out rows.
                if (v != null && v.isShown()) pic[0] = v;
            }
            return pic[0] != null;
        });
        pic[0].performClick();
        ImageLookActivity look = AppRun.follow(ImageLookActivity.class, 5000);
        // The viewer shows one of one, and its "images" extra holds the uploaded URL.
        assertEquals("1/1", ((TextView) look.findViewById(R.id.number)).getText().toString());
        assertTrue(look.getIntent().getSerializableExtra("images").toString().contains(url));
    }

    /** Older history comes page by page (by the oldest id shown) when scrolled up. */
    @Test
    public void historyLoadsOlderPages() {
        String phone = "13800000131";
        AppRun.login(phone);
        // 25 replies: the first page shows 20 rows plus a footer, 21 items, and scrolling to the
        // oldest row loads the other 5, 26 items.
        for (int i = 1; i <= 25; i++) MallServer.kefuReply(phone, "Note " + i);
        CustomerServiceActivity cs = open();
        RecyclerView rv = cs.findViewById(R.id.customer_rv);
        assertEquals(21, rv.getAdapter().getItemCount());
        rv.scrollToPosition(20);
        AppRun.until("older page", 10000, () -> rv.getAdapter().getItemCount() == 26);
        rv.scrollToPosition(25);
        // The "|" after "Note 1" keeps "Note 10" to "Note 19" from matching.
        AppRun.until("oldest shown", 10000, () -> AppRun.texts(rv).contains("Note 1|"));
    }

    /** A first message sent from elsewhere (the web) while the empty chat is open comes in by the poll, with the greeting. */
    @Test
    public void messageFromElsewhereReachesEmptyChat() {
        AppRun.login("13800000132");
        CustomerServiceActivity cs = open();
        RecyclerView rv = cs.findViewById(R.id.customer_rv);
        // Sending through the API, outside the open screen, stands for a message from elsewhere.
        BaseRetrofit.getApiService().sendMessage(1, "From the web").blockingFirst();
        poll();
        AppRun.until("both shown", 10000, () -> AppRun.texts(rv).contains("From the web|") && AppRun.texts(rv).contains("Hi, this is customer service"));
        AppRun.step(500);
        assertEquals(3, rv.getAdapter().getItemCount()); // greeting, message + footer
    }

    /** A guest who opens the chat is sent to log in. */
    @Test
    public void guestIsSentToLogin() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivityJumpUtils.jump(main, 42);
        // As a guest, the next started intent is the login screen.
        Intent next = AppRun.nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
