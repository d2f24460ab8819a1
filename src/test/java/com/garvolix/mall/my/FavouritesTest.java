/*
 * Drives the favourites (collect) and footprints (track) screens of the Me tab under Robolectric
 * against MallServer. Each test seeds data through the app's ApiService, taps rows, then checks
 * both the views and the server's per-user JSON state. Each test logs in with a different phone
 * number and stores it in phone, so count reads the right user. Server calls finish
 * asynchronously, so the checks poll with AppRun.until instead of asserting at once. The static
 * row helper is shared with MyCouponTest.
 */
package com.garvolix.mall.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garvolix.mall.AppRun;
import com.garvolix.mall.R;
import com.garvolix.mall.TestApp;
import com.garvolix.mall.goods.ui.activity.ShareGoodsDialog;
import com.garvolix.mall.goods.ui.dialog.ChooseGoodsDialog;
import com.garvolix.mall.main.base.BaseRetrofit;
import com.garvolix.mall.main.impl.ApiService;
import com.garvolix.mall.main.ui.activity.LoginActivity;
import com.garvolix.mall.main.ui.activity.MainActivity;
import com.garvolix.mall.main.ui.dialog.ConfirmDialog;
import com.garvolix.mall.main.utils.ActivityJumpUtils;
import com.garvolix.mall.my.ui.activity.CollectActivity;
import com.garvolix.mall.my.ui.activity.TrackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import mallserver.MallServer;

/** Favourites and footprints, opened from the Me tab. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class, qualifiers = "w360dp-h640dp-xhdpi")
public class FavouritesTest {
    /**
     * Set at the start of each test before count is used, and it must be the logged-in user,
     * because count reads the server state for this number.
     */
    private String phone;

    /** The row (under the list) whose text contains title. */
    static View row(RecyclerView rv, String title) {
        // Waits up to 10000 ms for an attached child whose texts contain title. Only children
        // currently laid out are scanned, so an item scrolled out of view is never found.
        AppRun.until("row " + title, 10000, () -> {
            for (int i = 0; i < rv.getChildCount(); i++) if (AppRun.texts(rv.getChildAt(i)).contains(title)) return true;
            return false;
        });
        // The scan is repeated to return the matching child with the lowest index. It returns null
        // only if the row vanished between the wait and this scan.
        for (int i = 0; i < rv.getChildCount(); i++) if (AppRun.texts(rv.getChildAt(i)).contains(title)) return rv.getChildAt(i);
        return null;
    }

    private int count(String key) {
        // Size of the named JSON array, such as cart, favourites or footprints, in this user's
        // server state.
        return MallServer.userState(phone).getAsJsonArray(key).size();
    }

    /** Favourites: listed newest first, remind a pre-sale item, add to cart, share, remove all -> recommendations. */
    @Test
    public void favouritesRemindCartShareRemove() {
        phone = "13800000431";
        AppRun.login(phone);
        ApiService api = BaseRetrofit.getApiService();
        // Goods 1 is favourited before goods 9, so with newest-first ordering the goods 9 row must
        // be child 0.
        api.addCollect(1, 101).blockingFirst();
        api.addCollect(9, 901).blockingFirst();
        MainActivity main = MyUi.meTab();
        main.findViewById(R.id.my_layout_collect).performClick();
        CollectActivity c = AppRun.follow(CollectActivity.class, 5000);
        RecyclerView rv = c.findViewById(R.id.collect_rv);
        View stand = row(rv, "Nova aluminium phone stand");
        // The phone stand row sits at index 0, which is the newest-first rule given the order of
        // the two addCollect calls above.
        assertEquals(0, rv.indexOfChild(stand));
        stand.findViewById(R.id.collect_btn_remind).performClick();
        // The reminder is confirmed by the server state containing presale:9, which ties it to
        // goods 9 favourited above.
        AppRun.until("reminder on the server", 10000, () -> MallServer.userState(phone).toString().contains("presale:9"));
        // The row is looked up again on each poll instead of reusing stand, so a view rebound
        // after the change is still the one checked.
        AppRun.until("button flips", 5000, () -> AppRun.texts(row(rv, "phone stand")).contains("Cancel"));

        // Adding to the cart from the list opens ChooseGoodsDialog. Buying there must leave
        // exactly one cart line on the server.
        row(rv, "Aurora wireless earbuds").findViewById(R.id.collect_iv_goods_add).performClick();
        ChooseGoodsDialog choose = MyUi.dialog(ChooseGoodsDialog.class);
        choose.findViewById(R.id.choose_goods_btn_buy).performClick();
        AppRun.until("line in the cart", 10000, () -> count("cart") == 1);

        row(rv, "Aurora wireless earbuds").findViewById(R.id.item_iv_share).performClick();
        // Share only has to open ShareGoodsDialog within 10 seconds.
        AppRun.follow(ShareGoodsDialog.class, 10000);

        row(rv, "Aurora wireless earbuds").findViewById(R.id.item_iv_delete).performClick();
        // Deleting one of the two favourites leaves a server count of 1.
        AppRun.until("removed on the server", 10000, () -> count("favourites") == 1);
        // Lets the list settle before the next row is looked up and tapped.
        AppRun.step(300);
        row(rv, "phone stand").findViewById(R.id.item_iv_delete).performClick();
        ViewGroup recommend = c.findViewById(R.id.layout_empty_recommend);
        // Removing the last favourite hides collect_rv and fills layout_empty_recommend with one
        // child. The wait is on that child, and the count and visibility checks follow.
        AppRun.until("recommendations", 10000, () -> recommend.getChildCount() == 1);
        assertEquals(0, count("favourites"));
        assertEquals(View.GONE, rv.getVisibility());
        AppRun.step(300);
        // After another step, the recommendation shows a product name.
        assertTrue(AppRun.texts(recommend).contains("Braided USB-C cable"));
    }

    /** Footprints: newest first under day headers, delete one, clear all -> recommendations without them. */
    @Test
    public void footprintsDeleteAndClear() {
        phone = "13800000441";
        AppRun.login(phone);
        ApiService api = BaseRetrofit.getApiService();
        // Footprints for goods 3, 6 and 1 are added in that order. MallServer then ages 3 and 6,
        // so only goods 1 is expected under Today and the other two under yesterday's header.
        for (int id : new int[]{3, 6, 1}) api.addFoot(id).blockingFirst();
        MallServer.ageFootprint(phone, 3, 1);
        MallServer.ageFootprint(phone, 6, 1);
        // Yesterday's header label is MM-dd of now minus 86400000 ms (24 hours), read from the
        // test machine's clock.
        String yesterday = new java.text.SimpleDateFormat("MM-dd").format(new java.util.Date(System.currentTimeMillis() - 86400000L));
        MainActivity main = MyUi.meTab();
        main.findViewById(R.id.my_layout_footprint).performClick();
        TrackActivity t = AppRun.follow(TrackActivity.class, 5000);
        RecyclerView rv = t.findViewById(R.id.track_rv);
        View first = row(rv, "Aurora wireless earbuds");
        assertEquals(0, rv.indexOfChild(first));
        // A row that opens a day carries its header as its first text, so the prefix Today| marks
        // the earbuds as heading today's group.
        assertTrue(AppRun.texts(first).startsWith("Today|"));
        assertTrue(AppRun.texts(row(rv, "coffee beans")).startsWith(yesterday + "|"));
        // Only the first row of a day shows item_tv_time. The cable row is below the coffee beans
        // row in yesterday's group, so its header is GONE.
        assertEquals(View.GONE, row(rv, "USB-C cable").findViewById(R.id.item_tv_time).getVisibility());
        row(rv, "coffee beans").findViewById(R.id.item_iv_delete).performClick();
        // Three footprints minus the deleted one leaves 2 on the server.
        AppRun.until("deleted on the server", 10000, () -> count("footprints") == 2);
        // With the coffee beans row gone, the cable row becomes the first of yesterday's group and
        // must now show the header itself.
        AppRun.until("cable heads its day", 5000, () -> AppRun.texts(row(rv, "USB-C cable")).startsWith(yesterday + "|"));
        t.findViewById(R.id.tv_clean).performClick();
        // Short step so the confirm dialog is showing before MyUi.dialog looks it up.
        // dialog_btn_right confirms the clear.
        AppRun.step(100);
        MyUi.dialog(ConfirmDialog.class).findViewById(R.id.dialog_btn_right).performClick();
        AppRun.until("cleared on the server", 10000, () -> count("footprints") == 0);
        ViewGroup recommend = t.findViewById(R.id.layout_empty_recommend);
        AppRun.until("recommendations", 10000, () -> recommend.getChildCount() == 1);
        // After clearing, the list is hidden and one recommendation child is shown.
        assertEquals(View.GONE, rv.getVisibility());
    }

    /** No footprints: the recommendations show; clearing the empty list keeps the screen and its recommendations. */
    @Test
    public void clearEmptyFootprintsKeepsRecommendations() {
        phone = "13800000442";
        // Holds anything thrown on this thread while the handler below is installed. It is an
        // array so the lambda can write to it.
        Throwable[] crash = new Throwable[1];
        Thread.currentThread().setUncaughtExceptionHandler((th, e) -> crash[0] = e); // what would kill the app
        AppRun.login(phone);
        MainActivity main = MyUi.meTab();
        main.findViewById(R.id.my_layout_footprint).performClick();
        TrackActivity t = AppRun.follow(TrackActivity.class, 5000);
        ViewGroup recommend = t.findViewById(R.id.layout_empty_recommend);
        AppRun.until("recommendations", 10000, () -> recommend.getChildCount() == 1);
        t.findViewById(R.id.tv_clean).performClick();
        AppRun.step(100);
        MyUi.dialog(ConfirmDialog.class).findViewById(R.id.dialog_btn_right).performClick();
        // Waits for the cleaned-up toast, taking its text from the string resource rather than a
        // literal.
        AppRun.toast(t.getString(R.string.cleaned_up));
        AppRun.step(500);
        // The handler is removed before asserting, so a failing assert does not leave it on the
        // thread.
        Thread.currentThread().setUncaughtExceptionHandler(null);
        assertNull("crashed: " + crash[0], crash[0]);
        // Clearing an already empty list must keep the recommendations shown, with one child and
        // its product name.
        assertTrue(recommend.isShown());
        assertEquals(1, recommend.getChildCount());
        assertTrue(AppRun.texts(recommend).contains("Braided USB-C cable"));
    }

    /** A guest is sent to log in; an empty favourites list shows the recommendations at once. */
    @Test
    public void guestLogsInAndEmptyListRecommends() {
        phone = "13800000432";
        // No login has happened yet, so this MainActivity runs as a guest.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Jump code 32 sends a guest to LoginActivity. After logging in, the same call is followed
        // by CollectActivity.
        ActivityJumpUtils.jump(main, 32, "", false);
        AppRun.follow(LoginActivity.class, 5000);
        AppRun.login(phone);
        ActivityJumpUtils.jump(main, 32, "", false);
        CollectActivity c = AppRun.follow(CollectActivity.class, 5000);
        ViewGroup recommend = c.findViewById(R.id.layout_empty_recommend);
        AppRun.until("recommendations", 10000, () -> recommend.getChildCount() == 1);
        // With no favourites, the recommendations appear while include_state_layout is VISIBLE.
        assertEquals(View.VISIBLE, c.findViewById(R.id.include_state_layout).getVisibility());
    }
}
