/*
 * Robolectric tests that build MainActivity against MallServer and check the home tab only through
 * its views: the section feed in home_rv, loading more until the end footer, taps that start
 * GoodsInfoActivity or SearchActivity, jumping to a section and back, the unread badge after a
 * login, pull-to-refresh picking up edits to the server's data, and the error view when the server
 * is down. Requests answer on background threads and their results land on the main looper, so
 * every check that depends on a reply polls with AppRun.until instead of asserting at once. The
 * home and item helpers give each test a loaded list and a clickable row to act on.
 */
package com.garvolix.mall.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.garvolix.mall.AppRun;
import com.garvolix.mall.R;
import com.garvolix.mall.TestApp;
import com.garvolix.mall.goods.ui.activity.GoodsInfoActivity;
import com.garvolix.mall.main.ui.activity.MainActivity;
import com.garvolix.mall.main.ui.activity.SearchActivity;
import com.garvolix.mall.main.utils.ActivityJumpUtils;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.URI;

import mallserver.MallServer;

/** Home tab: index sections, more recommendations, goods card, search entry, scroll, refresh, message count. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class, qualifiers = "w360dp-h640dp-xhdpi")
public class HomeTabTest {
    /**
     * Waits up to 10 s until the adapter exists and holds at least one item, so callers can read
     * or scroll sections without racing the index request; the same RecyclerView is returned for
     * later polling.
     */
    private static RecyclerView home(MainActivity main) {
        RecyclerView rv = main.findViewById(R.id.home_rv);
        AppRun.until("home sections", 10000, () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        return rv;
    }

    /**
     * Climbs from the first TextView showing text up to the direct child of rv, which is the row
     * that takes the click. The text must be present: withText returns null otherwise, and
     * v.getParent() then throws a NullPointerException.
     */
    private static View item(RecyclerView rv, String text) {
        View v = AppRun.withText(rv, text);
        while (v.getParent() != rv) v = (View) v.getParent();
        return v;
    }

    @Test
    public void homeShowsSectionsLoadsMoreAndOpensGoods() {
        // setup() runs create, start and resume, which sends the index request; home() then waits
        // for its answer.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rv = home(main);
        String shown = AppRun.texts(rv);
        assertTrue(shown, shown.contains("Digital|") && shown.contains("Orders over ¥99 ship free"));
        // No login happens in this test, and the unread-count badge is asserted to stay hidden.
        assertEquals(View.GONE, main.findViewById(R.id.home_tv_message_num).getVisibility());
        // The feed's last page comes from api/common/recommend with the section's identify.
        AppRun.until("more recommendations", 10000, () -> {
            // Each poll scrolls 2000 px further so the list reaches its end and asks for the next
            // page; the loop ends once the load_more_no_data_tips footer is among the texts.
            rv.scrollBy(0, 2000);
            return AppRun.texts(rv).contains(main.getString(R.string.load_more_no_data_tips));
        });
        // The count is checked only after the end footer has shown, so it covers every page the
        // list loaded.
        assertEquals(25, rv.getAdapter().getItemCount());
        item(rv, "Jasmine green tea 250 g").performClick();
        // nextStarted only takes the intent from Robolectric's queue without launching anything,
        // so the test checks the target class and extras alone.
        Intent goods = AppRun.nextStarted();
        assertEquals(GoodsInfoActivity.class.getName(), goods.getComponent().getClassName());
        // The 0 default makes a missing ACTION_GOODS_ID extra fail the comparison.
        assertEquals(7, goods.getIntExtra("ACTION_GOODS_ID", 0));
    }

    @Test
    public void searchEntryRotatesHintsAndSectionsScroll() {
        // the hint words come after the first round of the rotation
        MainActivity main = AppRun.withServerHeld(600, () -> Robolectric.buildActivity(MainActivity.class).setup().get());
        RecyclerView rv = home(main);
        // The hint is the first child of home_layout_hot_search; the cast assumes that child is a
        // TextView.
        TextView hint = (TextView) ((LinearLayout) main.findViewById(R.id.home_layout_hot_search)).getChildAt(0);
        // Two waits in a row check both that the server's words arrive and that the rotation then
        // moves on to the next word.
        AppRun.until("server hint", 5000, () -> hint.getText().toString().equals("wireless earbuds"));
        AppRun.until("next hint", 5000, () -> hint.getText().toString().equals("smart watch"));
        main.findViewById(R.id.home_layout_hot_search).performClick();
        Intent search = AppRun.nextStarted();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // The 0 default means a missing state extra fails against STATE_HISTORY.
        assertEquals(SearchActivity.STATE_HISTORY, search.getIntExtra(SearchActivity.ACTION_STATE_KEY, 0));
        VirtualLayoutManager lm = (VirtualLayoutManager) rv.getLayoutManager();
        // A home-menu jump with a section index in its JSON is expected to scroll the list until
        // adapter position 13 is the first visible one.
        ActivityJumpUtils.jump(main, ActivityJumpUtils.JUMP_TYPE_HOME_MENU_HOME, "{\"section\":4}", false);
        AppRun.until("find goods section on top", 5000, () -> lm.findFirstVisibleItemPosition() == 13);
        // Tapping the home tab while it is already selected is expected to bring the list back to
        // position 0.
        main.findViewById(R.id.home_tab_layout_home).performClick();
        AppRun.until("back on top", 5000, () -> lm.findFirstVisibleItemPosition() == 0);
    }

    @Test
    public void pullToRefreshShowsServerChangesAndUserSeesUnreadCount() {
        // Logging in before the activity is built means its first requests already carry the
        // session cookie.
        AppRun.login("13800000141");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rv = home(main);
        TextView badge = main.findViewById(R.id.home_tv_message_num);
        AppRun.until("unread count", 5000, () -> badge.getVisibility() == View.VISIBLE);
        // The badge must equal the size of this user's messages array on the server, so the
        // expectation follows the server data instead of a fixed number.
        assertEquals(String.valueOf(MallServer.userState("13800000141").getAsJsonArray("messages").size()), badge.getText().toString());
        // Renames the first item of the third "home" section in the server's live data, so only a
        // fresh index request can show the new name.
        JsonObject notice = MallServer.data().getAsJsonArray("home").get(2).getAsJsonObject().getAsJsonArray("items").get(0).getAsJsonObject();
        notice.addProperty("name", "Spring sale this week");
        ((SmartRefreshLayout) main.findViewById(R.id.home_refresh_layout)).autoRefresh();
        AppRun.until("refreshed notice", 10000, () -> AppRun.texts(rv).contains("Spring sale this week"));
    }

    /** With the server down the home tab shows the error view; a tap on it once the server is back loads the feed. */
    @Test
    public void indexFailureShowsErrorAndRetryLoads() throws Exception {
        // The port is kept so the server can come back at the address the app's client already
        // uses.
        int port = URI.create(MallServer.baseUrl()).getPort();
        // Stopped before the activity is built, so its first index request fails.
        MallServer.stop();
        MainActivity main;
        try {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            View error = main.findViewById(R.id.include_error_layout);
            AppRun.until("error view", 10000, () -> error.getVisibility() == View.VISIBLE);
            // While the error view shows, the refresh layout with the feed is hidden.
            assertEquals(View.GONE, main.findViewById(R.id.home_refresh_layout).getVisibility());
        } finally {
            // Runs in finally so the server restarts even when an assertion above fails, keeping
            // later tests able to reach it.
            try {
                MallServer.start(port);
            } catch (java.io.IOException e) {
                MallServer.start(0); // later tests take the server's new address
                // Rethrown after the fallback start, so this test still fails when the old port
                // can't be bound again.
                throw e;
            }
        }
        // A tap on the error view retries the index request; home() then waits for its items.
        main.findViewById(R.id.include_error_layout).performClick();
        // More than 20 items means the full feed came back, and the refresh layout is visible
        // again.
        assertTrue(home(main).getAdapter().getItemCount() > 20);
        assertEquals(View.VISIBLE, main.findViewById(R.id.home_refresh_layout).getVisibility());
    }
}
