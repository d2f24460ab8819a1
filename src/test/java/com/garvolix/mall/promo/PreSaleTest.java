/*
 * Drives the pre-sale screen under Robolectric against the in-process MallServer. It opens the
 * screen through ActivityJumpUtils from a host activity supplied by CouponsTest, then waits on
 * views with AppRun's polling helpers. One test adds a fourth tab to the server's tab list before
 * the screen loads, so that tab has no goods. The other logs in, checks the three seeded tabs and
 * their lists, then sets a reminder from a card's goods page and reads the booked count back on
 * the card.
 */
package com.garvolix.mall.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garvolix.mall.AppRun;
import com.garvolix.mall.R;
import com.garvolix.mall.TestApp;
import com.garvolix.mall.goods.ui.activity.GoodsInfoActivity;
import com.garvolix.mall.main.utils.ActivityJumpUtils;
import com.garvolix.mall.preSale.ui.PreSaleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import mallserver.MallServer;

/** Pre-sale (jump 41): tabs, each tab's list, a reminder set from a card's goods page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class, qualifiers = "w360dp-h640dp-xhdpi")
public class PreSaleTest {
    /**
     * The logged-in user for the reminder test; its server-side "reminders" array is where the
     * reminder must appear.
     */
    static final String PHONE = "13900000024";

    /** A tab whose column has no pre-sale goods shows the empty state, not a list. */
    @Test
    public void emptyTabShowsEmptyState() {
        // The tab is appended to the live server data before the jump, so the screen's first tab
        // request already returns four tabs; the wait for a count of 4 below depends on this
        // order.
        com.google.gson.JsonArray tabs = MallServer.data().getAsJsonArray("preSaleTabs");
        tabs.add(com.google.gson.JsonParser.parseString("{\"id\":3,\"title\":\"Drinks\"}"));
        ActivityJumpUtils.jump(CouponsTest.host(), 41);
        PreSaleActivity a = AppRun.follow(PreSaleActivity.class, 10000);
        ViewPager pager = a.findViewById(R.id.pre_sale_view_pager);
        AppRun.until("tabs", 10000, () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4);
        pager.setCurrentItem(3);
        // Gives the pager 100 ms to switch pages before the page's view is read.
        AppRun.step(100);
        // Asks the adapter for the fragment at position 3 and takes its root view, so the empty
        // layout is looked up inside that tab's page only.
        android.view.View page = ((androidx.fragment.app.Fragment) pager.getAdapter().instantiateItem(pager, 3)).getView();
        AppRun.until("empty state", 10000, () -> page.findViewById(R.id.include_empty_layout).getVisibility() == android.view.View.VISIBLE);
        // The same page's list must be gone, so the empty state replaces the list rather than
        // sitting beside it.
        assertEquals(android.view.View.GONE, CouponsTest.findRv(pager, 3).getVisibility());
    }

    /**
     * Calls CouponsTest.item for the title view before reading the holder, because
     * findViewHolderForAdapterPosition returns null for a row without a laid-out holder;
     * AppRun.texts then gives the row's texts as one string.
     */
    static String texts(RecyclerView rv, int pos) {
        CouponsTest.item(rv, pos, R.id.item_goods_tv_title);
        return AppRun.texts(rv.findViewHolderForAdapterPosition(pos).itemView);
    }

    @Test
    public void tabsListsAndReminder() {
        AppRun.login(PHONE);
        ActivityJumpUtils.jump(CouponsTest.host(), 41);
        PreSaleActivity a = AppRun.follow(PreSaleActivity.class, 10000);
        ViewPager pager = a.findViewById(R.id.pre_sale_view_pager);
        // No tabs are added in this test, so the three seeded tabs are expected, with "Home" at
        // position 2.
        AppRun.until("tabs", 10000, () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        assertEquals("Home", pager.getAdapter().getPageTitle(2).toString());
        View strip = a.findViewById(R.id.pre_sale_sliding_tab);
        assertTrue(AppRun.withText(strip, "All").getTextSize() > 0); // the selected tab's title is readable
        RecyclerView all = CouponsTest.findRv(pager, 0);
        AppRun.until("all pre-sale goods", 10000, () -> all.getAdapter() != null && all.getAdapter().getItemCount() >= 2);
        String first = texts(all, 0);
        // Captures the number before " booked" on the first card; "12 booked" gives count 12, and
        // after the reminder the card must read "13 booked".
        java.util.regex.Matcher booked = java.util.regex.Pattern.compile("(\\d+) booked").matcher(first);
        assertTrue(first, first.contains("Nova aluminium phone stand") && booked.find());
        int count = Integer.parseInt(booked.group(1));
        assertTrue(texts(all, 1).contains("Winter down jacket"));

        // The Home tab lists the jacket but not the phone stand, so each tab's list is filtered by
        // its column.
        pager.setCurrentItem(2);
        assertTrue(AppRun.withText(strip, "Home").getTextSize() > 0);
        RecyclerView home = CouponsTest.findRv(pager, 2);
        AppRun.until("home tab goods", 10000, () -> home.getAdapter() != null && home.getAdapter().getItemCount() >= 1);
        assertTrue(texts(home, 0).contains("Winter down jacket"));
        assertTrue(!texts(home, 0).contains("phone stand"));

        // a card opens the goods, whose button sets the reminder; the card's count follows
        pager.setCurrentItem(0);
        // Opens the goods page of the first All card; its buy button is the one that records the
        // reminder, checked below as an entry containing "presale:9" on the server.
        all.findViewHolderForAdapterPosition(0).itemView.performClick();
        GoodsInfoActivity g = AppRun.follow(GoodsInfoActivity.class, 5000);
        TextView name = g.findViewById(R.id.goods_tv_name);
        AppRun.until("goods page", 10000, () -> name.getText().length() > 0);
        g.findViewById(R.id.goods_btn_buy).performClick();
        AppRun.until("reminder on the server", 10000,
                () -> MallServer.userState(PHONE).getAsJsonArray("reminders").toString().contains("presale:9"));
        // Finishing the goods page returns to the pre-sale screen, whose list must refresh that
        // card to count + 1.
        g.finish();
        AppRun.until("card count", 5000, () -> texts(all, 0).contains((count + 1) + " booked"));
        // blockingFirst waits for the server's answer, so the count is back before another test
        // reads the shared server data.
        com.garvolix.mall.main.base.BaseRetrofit.getApiService().subscribe(9, "", 0, 0, 0).blockingFirst(); // leave the count as found
    }
}
