/*
 * Opens the coupon centre through ActivityJumpUtils from a bare host activity, then checks
 * claiming, reminders and class tabs against MallServer. The @Before method rewrites today's
 * couponSlots around the current hour and sets stock and sold on coupons[5]. It saves the old
 * values first, and @After puts them back, so later tests find the shared server data as before.
 * The helpers wait for a row at an adapter position, search a fragment's view depth-first for its
 * first RecyclerView, and count how many copies of one coupon id a user holds.
 */
package com.garvolix.mall.promo;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garvolix.mall.AppRun;
import com.garvolix.mall.R;
import com.garvolix.mall.TestApp;
import com.garvolix.mall.coupons.ui.CouponsCenterActivity;
import com.garvolix.mall.main.utils.ActivityJumpUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;

import mallserver.MallServer;

/** Coupon centre (jump 38): limited-time slots, class tabs, receiving and reminders. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class, qualifiers = "w360dp-h640dp-xhdpi")
public class CouponsTest {
    /**
     * Only receivesAndRemindsCoupons uses this number. The sold-out test logs in with its own.
     */
    static final String PHONE = "13900000023";
    /**
     * Holds the original couponSlots and a copy of coupons[5], so that restore can undo what data
     * changes.
     */
    private JsonElement slots;
    private JsonObject food;

    /** A screen of the app to jump from, as the app's own screens do. */
    static Activity host() {
        // A plain Activity, built and set up, gives ActivityJumpUtils a context to start the next
        // screen from.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    static View item(RecyclerView rv, int pos, int id) {
        // Rows are bound only after layout, and findViewHolderForAdapterPosition returns null
        // until then. So the method waits before reading the holder.
        AppRun.until("row " + pos, 10000, () -> rv.findViewHolderForAdapterPosition(pos) != null);
        return rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(id);
    }

    static String text(RecyclerView rv, int pos, int id) {
        return ((TextView) item(rv, pos, id)).getText().toString();
    }

    static RecyclerView findRv(ViewPager pager, int page) {
        // instantiateItem returns the page's Fragment. Its view is then searched, and if no
        // RecyclerView is found the result is null.
        return find(((Fragment) pager.getAdapter().instantiateItem(pager, page)).getView());
    }

    /**
     * Searches depth-first in child order and returns the first RecyclerView found. Non-group
     * views that are not RecyclerViews yield null.
     */
    static RecyclerView find(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = find(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        return null;
    }

    /**
     * Counts every held entry with this couponId, so duplicates add up. A user with none gets 0.
     */
    static int held(String phone, int couponId) {
        int n = 0;
        for (JsonElement e : MallServer.userState(phone).getAsJsonArray("coupons"))
            if (e.getAsJsonObject().get("couponId").getAsInt() == couponId) n++;
        return n;
    }

    static CouponsCenterActivity open() {
        ActivityJumpUtils.jump(host(), 38);
        return AppRun.follow(CouponsCenterActivity.class, 10000);
    }

    /** Today's slots become: coupon 5 from this hour, coupon 2 from the next; coupon 6 (Food tab) has 1 of 4 taken. */
    @Before
    public void data() {
        // The hour comes from the device's local clock, which is the clock the screen compares
        // slot hours against.
        int h = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        slots = MallServer.data().get("couponSlots");
        MallServer.data().add("couponSlots", com.google.gson.JsonParser.parseString(
                "[{\"hour\":" + h + ",\"coupons\":[5]},{\"hour\":" + (h + 1) + ",\"coupons\":[2]}]"));
        // deepCopy keeps the original values, because the next two lines change the shared object
        // in place. Index 5 is coupon 6, the one on the Food tab.
        food = MallServer.data().getAsJsonArray("coupons").get(5).getAsJsonObject().deepCopy();
        // With stock 3 and sold 1, the bar reads 1 of 4, which is 25, as asserted later. One claim
        // makes it 2 of 4, which is 50.
        MallServer.data().getAsJsonArray("coupons").get(5).getAsJsonObject().addProperty("stock", 3);
        MallServer.data().getAsJsonArray("coupons").get(5).getAsJsonObject().addProperty("sold", 1);
    }

    @After
    public void restore() {
        // Puts back the slots and coupon 6's counts saved by data. Coupons changed inside a test
        // itself are not reverted here.
        MallServer.data().add("couponSlots", slots);
        MallServer.data().getAsJsonArray("coupons").get(5).getAsJsonObject().addProperty("stock", food.get("stock").getAsInt());
        MallServer.data().getAsJsonArray("coupons").get(5).getAsJsonObject().addProperty("sold", food.get("sold").getAsInt());
    }

    @Test
    public void receivesAndRemindsCoupons() {
        AppRun.login(PHONE);
        CouponsCenterActivity a = open();
        RecyclerView limited = a.findViewById(R.id.coupons_limited_rv), times = a.findViewById(R.id.coupons_limited_tab_rv);
        AppRun.until("limited coupons", 10000, () -> limited.getAdapter() != null && limited.getAdapter().getItemCount() == 1);
        // Coupon 5 sits in the current hour's slot, so it can be claimed now.
        assertEquals("Get", text(limited, 0, R.id.item_coupons_limited_tv_status));
        item(limited, 0, R.id.item_coupons_limited_tv_status).performClick();
        AppRun.until("limited coupon received", 10000, () -> held(PHONE, 5) == 1);
        // After the claim, the same button turns into "Use".
        AppRun.until("button turns to use", 5000, () -> "Use".equals(text(limited, 0, R.id.item_coupons_limited_tv_status)));
        item(limited, 0, R.id.item_coupons_limited_tv_status).performClick();
        // "Use" opens SearchActivity, carrying the coupon id 5 under C_VALUE_KEY.
        android.content.Intent use = AppRun.nextStarted(); // search filtered by the coupon
        assertEquals(com.garvolix.mall.main.ui.activity.SearchActivity.class.getName(), use.getComponent().getClassName());
        assertEquals(5, use.getIntExtra("C_VALUE_KEY", 0));

        // the next slot's coupon is not out yet: remind me
        assertEquals("Coming up", text(times, 1, R.id.item_coupons_limited_time_tv_status));
        // Tapping the second time tab switches the limited list to the next hour's slot, coupon 2.
        times.findViewHolderForAdapterPosition(1).itemView.performClick();
        AppRun.until("next slot", 5000, () -> "Remind me".equals(text(limited, 0, R.id.item_coupons_limited_tv_status)));
        item(limited, 0, R.id.item_coupons_limited_tv_status).performClick();
        // The server records the reminder as "coupon:2" in the user's reminders.
        AppRun.until("reminder on the server", 10000,
                () -> MallServer.userState(PHONE).getAsJsonArray("reminders").toString().contains("coupon:2"));
        AppRun.until("cancel reminder", 5000, () -> "Cancel reminder".equals(text(limited, 0, R.id.item_coupons_limited_tv_status)));

        // the "Food" tab loads its list from the server; coupon 6 may be taken twice, so it stays claimable
        ViewPager pager = a.findViewById(R.id.coupon_view_pager);
        assertEquals("Food", pager.getAdapter().getPageTitle(1).toString());
        pager.setCurrentItem(1);
        // The step gives the pager time to create the Food fragment before findRv looks inside it.
        AppRun.step(200);
        RecyclerView rv = findRv(pager, 1);
        AppRun.until("food coupons", 10000, () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        View progress = item(rv, 0, R.id.item_coupons_receive_progress);
        assertEquals(View.VISIBLE, progress.getVisibility());
        // mProgress is a private field of the progress view, so it is read through reflection.
        assertEquals(25, (int) ReflectionHelpers.getField(progress, "mProgress"));
        item(rv, 0, R.id.item_coupons_receive_tv_btn).performClick();
        AppRun.until("food coupon received", 10000, () -> held(PHONE, 6) == 1);
        AppRun.until("progress 2 of 4", 5000, () -> (int) ReflectionHelpers.getField(item(rv, 0, R.id.item_coupons_receive_progress), "mProgress") == 50);
        assertEquals("Get", text(rv, 0, R.id.item_coupons_receive_tv_btn));
    }

    /** The last coupon goes to someone else while the screen is open: the server's refusal is shown, nothing is given. */
    @Test
    public void soldOutCouponShowsServerMessage() {
        String phone = "13900000123";
        AppRun.login(phone);
        ViewPager pager = open().findViewById(R.id.coupon_view_pager);
        AppRun.until("centre", 10000, () -> pager.getAdapter() != null);
        RecyclerView picks = findRv(pager, 0);
        AppRun.until("picks", 10000, () -> picks.getAdapter() != null && picks.getAdapter().getItemCount() > 0);
        // Element 0 is coupon id 1, the one held() checks below. Its stock drops to 0 only after
        // the list has loaded, so the screen still offers it.
        JsonObject c = MallServer.data().getAsJsonArray("coupons").get(0).getAsJsonObject();
        c.addProperty("stock", 0);
        item(picks, 0, R.id.item_coupons_receive_tv_btn).performClick();
        // The refusal reaches the user as the server's own message in a toast.
        AppRun.until("refusal toast", 10000, () -> AppRun.toast().contains("All claimed"));
        assertEquals(0, held(phone, 1));
        // A refused claim leaves the button at "Get".
        assertEquals("Get", text(picks, 0, R.id.item_coupons_receive_tv_btn));
    }
}
