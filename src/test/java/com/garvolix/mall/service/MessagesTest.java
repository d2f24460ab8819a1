/*
 * Covers the message centre, reached by jump 16 from the home screen. The first test seeds
 * messages on the server for one user and watches the home badge. It then opens the centre and one
 * type's list, and checks that reading and clear-all reach both the server and the dots. The
 * second test covers the guest redirect to login and a type with no messages. row() is shared with
 * other tests for finding list rows by text. unread() reads the server state of the first test's
 * user.
 */
package com.garvolix.mall.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvolix.mall.AppRun;
import com.garvolix.mall.R;
import com.garvolix.mall.TestApp;
import com.garvolix.mall.coupons.ui.CouponsCenterActivity;
import com.garvolix.mall.main.ui.activity.CustomerServiceActivity;
import com.garvolix.mall.main.ui.activity.LoginActivity;
import com.garvolix.mall.main.ui.activity.MainActivity;
import com.garvolix.mall.main.ui.activity.MsgManagerActivity;
import com.garvolix.mall.main.ui.activity.MsgTypeActivity;
import com.garvolix.mall.main.utils.ActivityJumpUtils;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import mallserver.MallServer;

/** Message centre (jump 16), one type's list, mark read, clear all. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class, qualifiers = "w360dp-h640dp-xhdpi")
public class MessagesTest {
    /**
     * Used by the first test and by unread(); the guest test logs in with a different number so
     * its state stays separate.
     */
    private static final String PHONE = "13800000120";

    /** The row under rv whose texts contain text (waits for it). */
    static View row(RecyclerView rv, String text) {
        AppRun.until("row " + text, 10000, () -> {
            for (int i = 0; i < rv.getChildCount(); i++) if (AppRun.texts(rv.getChildAt(i)).contains(text)) return true;
            return false;
        });
        for (int i = 0; i < rv.getChildCount(); i++) if (AppRun.texts(rv.getChildAt(i)).contains(text)) return rv.getChildAt(i);
        return null;
    }

    /**
     * Reads the server's record directly, not the app's view. For example, three stored messages
     * with one read give 2.
     */
    static int unread() {
        int n = 0;
        for (JsonElement m : MallServer.userState(PHONE).getAsJsonArray("messages")) if (m.getAsJsonObject().get("isRead").getAsInt() == 0) n++;
        return n;
    }

    /** Home badge -> centre rows with unread dots -> System list (marked read, row jumps) -> the desk's reply -> clear all. */
    @Test
    public void centreOpensTypeListReadsAndClearsAll() {
        AppRun.login(PHONE); // a new user gets a welcome notice (System) and an offer (Offers)
        // The message added here is expected in the System row, as the assertions below check.
        MallServer.addMessage(PHONE, 4, "Maintenance tonight", "The mall pauses from 2 to 3 am.");
        MallServer.kefuReply(PHONE, "Your refund is on its way.");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView badge = main.findViewById(R.id.home_tv_message_num);
        // The wait also requires isShown, because the badge is hidden while nothing is unread, as
        // the final step shows.
        AppRun.until("unread badge", 15000, () -> badge.isShown() && "4".contentEquals(badge.getText()));
        main.findViewById(R.id.home_btn_message).performClick();
        MsgManagerActivity centre = AppRun.follow(MsgManagerActivity.class, 5000);
        RecyclerView rv = centre.findViewById(R.id.message_manager_rv);
        View system = row(rv, "System");
        assertTrue(AppRun.texts(system).contains("Maintenance tonight"));
        assertEquals(View.VISIBLE, system.findViewById(R.id.item_message_dot).getVisibility());
        // Wallet has no messages, so its row has no dot and shows placeholder text instead of a
        // latest title.
        assertEquals(View.GONE, row(rv, "Wallet").findViewById(R.id.item_message_dot).getVisibility());
        assertTrue(AppRun.texts(row(rv, "Wallet")).contains("No wallet news yet"));
        assertTrue(AppRun.texts(row(rv, "Customer service")).contains("Your refund is on its way."));

        system.performClick();
        MsgTypeActivity list = AppRun.follow(MsgTypeActivity.class, 5000);
        assertEquals("System", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView msgs = list.findViewById(R.id.message_list_rv);
        row(msgs, "Maintenance tonight");
        // Opening a type's list marks that type read on the server. One unread message remains,
        // which clear-all removes later.
        AppRun.until("System read on the server", 10000, () -> unread() == 1);
        // The centre stays alive behind the list, so rv still belongs to it and must refresh on
        // its own once the read is reported.
        AppRun.until("dot cleared in the centre", 5000, () -> row(rv, "System").findViewById(R.id.item_message_dot).getVisibility() == View.GONE);
        row(msgs, "Welcome to the mall").findViewById(R.id.item_msg_layout).performClick();
        // nextStarted only reads the recorded start intent. The coupons screen is never created,
        // so the list stays on top.
        assertEquals(CouponsCenterActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());

        row(rv, "Customer service").performClick();
        Intent chat = AppRun.nextStarted();
        assertEquals(CustomerServiceActivity.class.getName(), chat.getComponent().getClassName());

        // Lets pending UI work settle before the clear button is tapped.
        AppRun.step(100);
        centre.findViewById(R.id.btn_right).performClick();
        AppRun.until("all read on the server", 10000, () -> unread() == 0);
        AppRun.until("dots cleared", 5000, () -> row(rv, "Offers").findViewById(R.id.item_message_dot).getVisibility() == View.GONE);
        // Once nothing is unread, the clear button is disabled rather than hidden.
        assertFalse(centre.findViewById(R.id.btn_right).isEnabled());
        AppRun.until("badge gone", 10000, () -> !badge.isShown());
    }

    /** A guest is sent to log in; a type without messages shows the empty state. */
    @Test
    public void guestLogsInAndEmptyTypeShowsEmptyState() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Without a session, the same jump is redirected to LoginActivity.
        ActivityJumpUtils.jump(main, 16);
        AppRun.follow(LoginActivity.class, 5000);
        AppRun.login("13800000121");
        // After login, repeating the jump reaches the centre.
        ActivityJumpUtils.jump(main, 16);
        MsgManagerActivity centre = AppRun.follow(MsgManagerActivity.class, 5000);
        row(centre.findViewById(R.id.message_manager_rv), "Wallet").performClick();
        MsgTypeActivity list = AppRun.follow(MsgTypeActivity.class, 5000);
        AppRun.until("empty state", 10000, () -> list.findViewById(R.id.include_empty_layout).isShown());
    }
}
