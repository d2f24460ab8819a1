/*
 * Opens lottery records through ActivityJumpUtils with a JSON argument whose type picks the
 * starting tab. type 2 lands on the "Prizes" tab at index 2, and type 0 on the first tab. The
 * first test checks the redirect to login and then the empty state. The second adds an address
 * through the API and forces a losing draw and then a winning one. It then attaches an address
 * from the address book to the prize, ships the prize on the server, and opens its logistics.
 * wonList stores its screen's pager in the static pager, so the test can later read the other tabs
 * of that screen.
 */
package com.garvolix.mall.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garvolix.mall.AppRun;
import com.garvolix.mall.R;
import com.garvolix.mall.TestApp;
import com.garvolix.mall.lottery.ui.activity.LottRecordActivity;
import com.garvolix.mall.main.base.BaseRetrofit;
import com.garvolix.mall.main.utils.ActivityJumpUtils;
import com.garvolix.mall.my.ui.activity.AddressActivity;
import com.garvolix.mall.order.ui.activity.LogisticsActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import mallserver.MallServer;

/** Lottery records (jump 17): the won tab, a prize's address from the address book, its logistics. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class, qualifiers = "w360dp-h640dp-xhdpi")
public class LottRecordTest {
    static final String PHONE = "13900000026";

    /**
     * Set by each wonList call and read later through findRv, so it is only valid after wonList
     * has run.
     */
    static ViewPager pager;

    static RecyclerView wonList() {
        ActivityJumpUtils.jump(CouponsTest.host(), 17, "{\"type\":2}", false);
        LottRecordActivity r = AppRun.follow(LottRecordActivity.class, 10000);
        pager = r.findViewById(R.id.lottery_record_viewpager);
        // The type 2 argument opens the records on tab 2.
        assertEquals(2, pager.getCurrentItem());
        assertEquals("Prizes", pager.getAdapter().getPageTitle(2).toString());
        RecyclerView won = CouponsTest.findRv(pager, 2);
        // Waits for at least one won record before returning the list.
        AppRun.until("won records", 10000, () -> won.getAdapter() != null && won.getAdapter().getItemCount() > 0);
        return won;
    }

    static JsonObject record() {
        // Index 0 is the record whose address and shipping this test follows.
        return MallServer.userState(PHONE).getAsJsonArray("lottery").get(0).getAsJsonObject();
    }

    /** A guest is sent to log in; a user without records gets the empty state, whose button leads to the wheel. */
    @Test
    public void guestGetsNothingAndNoRecordsLeadToWheel() {
        ActivityJumpUtils.jump(CouponsTest.host(), 17, "{\"type\":0}", false);
        // Without a login, the jump leads to LoginActivity instead of the records.
        AppRun.follow(com.garvolix.mall.main.ui.activity.LoginActivity.class, 5000);
        AppRun.login("13900000126");
        ActivityJumpUtils.jump(CouponsTest.host(), 17, "{\"type\":0}", false);
        LottRecordActivity r = AppRun.follow(LottRecordActivity.class, 10000);
        ViewPager p = r.findViewById(R.id.lottery_record_viewpager);
        // The fragment of page 0 holds the empty layout.
        View page = ((androidx.fragment.app.Fragment) p.getAdapter().instantiateItem(p, 0)).getView();
        AppRun.until("empty state", 10000, () -> page.findViewById(R.id.include_empty_layout).getVisibility() == View.VISIBLE);
        assertTrue(AppRun.texts(page).contains("No draw records"));
        // The empty state's button opens the wheel.
        page.findViewById(R.id.include_empty_btn_retry).performClick();
        AppRun.follow(com.garvolix.mall.lottery.ui.activity.LotteryActivity.class, 5000);
    }

    @Test
    public void prizeGetsAddressThenLogistics() {
        JsonObject lt = MallServer.data().getAsJsonObject("lottery");
        // startChance 2 gives the new user the two draws that are run below.
        lt.addProperty("startChance", 2);
        AppRun.login(PHONE);
        Map<String, Object> addr = new HashMap<>();
        addr.put("name", "Li Lei");
        addr.put("phone", "13900000026");
        addr.put("province", "44");
        addr.put("city", "4401");
        addr.put("district", "440106");
        addr.put("address", "8 Garden Road");
        // Code 200 confirms the address was stored, so the address book will list a row.
        assertEquals(200, BaseRetrofit.getApiService().addAddress(addr).blockingFirst().getCode());
        // Forcing prize 0 makes the first draw a loss (win 0), and forcing prize 2 makes the
        // second a win (win 1). This leaves one record for each tab.
        MallServer.forceNextPrize(0);
        assertEquals(0, BaseRetrofit.getApiService().lotteryRun().blockingFirst().getData().getWin());
        MallServer.forceNextPrize(2);
        assertEquals(1, BaseRetrofit.getApiService().lotteryRun().blockingFirst().getData().getWin());

        RecyclerView won = wonList();
        // Called only to wait until row 0 is bound, before its texts are read.
        CouponsTest.item(won, 0, R.id.lottery_tv_title);
        String row = AppRun.texts(won.findViewHolderForAdapterPosition(0).itemView);
        assertTrue(row, row.contains("Aurora earbuds") && row.contains("Set a delivery address"));
        CouponsTest.item(won, 0, R.id.lottery_btn_address).performClick();
        AddressActivity book = AppRun.follow(AddressActivity.class, 5000);
        RecyclerView rows = book.findViewById(R.id.address_rv);
        AppRun.until("address book", 10000, () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        CouponsTest.item(rows, 0, R.id.order_detail_address_layout).performClick();
        // Choosing an address row attaches it to the prize and closes the book.
        assertTrue(book.isFinishing());
        AppRun.until("address on the prize", 10000, () -> record().has("address"));
        assertEquals("Li Lei", record().getAsJsonObject("address").get("contactName").getAsString());
        AppRun.until("row shows the address", 10000, () -> AppRun.texts(won.findViewHolderForAdapterPosition(0).itemView).contains("Li Lei"));
        // The logistics button stays hidden until the prize ships.
        assertEquals(View.GONE, CouponsTest.item(won, 0, R.id.lottery_btn_check).getVisibility());
        String ended = AppRun.texts(CouponsTest.findRv(pager, 1));
        // Tab 1 lists the lost draw as "Thanks for playing" and not the prize.
        assertTrue(ended, ended.contains("Thanks for playing") && !ended.contains("Aurora"));

        MallServer.shipPrize(PHONE, record().get("id").getAsInt());
        // The list is reopened after shipPrize, so the shipped state is loaded afresh.
        RecyclerView again = wonList();
        View check = CouponsTest.item(again, 0, R.id.lottery_btn_check);
        AppRun.until("logistics button", 5000, () -> check.getVisibility() == View.VISIBLE);
        check.performClick();
        LogisticsActivity track = AppRun.follow(LogisticsActivity.class, 5000);
        AppRun.until("prize tracking", 10000, () -> AppRun.texts(track.getWindow().getDecorView()).contains("Swift Express"));
    }
}
