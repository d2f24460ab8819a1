/*
 * Robolectric tests for SearchActivity, opened through the same routes the app uses: the home
 * search button, ActivityJumpUtils jumps for keywords, offers and coupons, and index keywords.
 * Results are read as joined text from search_result_rv and waited for, since each search, sort
 * tap or chip tap sends a request whose answer arrives later on the main looper. Helpers open the
 * screen and wait for the field's focus, submit a query through the IME search action, poll for
 * the order of two names, and read the stored history through DBUtils. Tests that touch the cart
 * or bookings first log a phone number in and then compare with MallServer.userState or
 * MallServer.data.
 */
package com.garvolix.mall.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvolix.mall.AppRun;
import com.garvolix.mall.R;
import com.garvolix.mall.TestApp;
import com.garvolix.mall.coupons.ui.CouponsCenterActivity;
import com.garvolix.mall.goods.ui.activity.GoodsInfoActivity;
import com.garvolix.mall.goods.ui.dialog.ChooseGoodsDialog;
import com.garvolix.mall.main.db.DBUtils;
import com.garvolix.mall.main.model.SearchHistoryItemBean;
import com.garvolix.mall.main.ui.activity.MainActivity;
import com.garvolix.mall.main.ui.activity.SearchActivity;
import com.garvolix.mall.main.utils.ActivityJumpUtils;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import mallserver.MallServer;

/** Search: keywords, sorting, category chips, paging, history in SQLite, index keywords, empty results, offer filter. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class, qualifiers = "w360dp-h640dp-xhdpi")
public class SearchTest {
    /**
     * Both goods match "coffee", and the sort buttons are expected to flip their relative order.
     */
    private static final String BEANS = "Single-origin coffee beans 500 g", SET = "Ceramic pour-over coffee set";

    /** The search screen as the home and category tabs open it, once its field has taken the focus. */
    private static SearchActivity open(MainActivity main) {
        // Starts the search screen the way the app's tabs do; AppRun.follow then builds the
        // started activity from that intent.
        ActivityJumpUtils.jumpSearch(main, 1, "", 0);
        SearchActivity s = AppRun.follow(SearchActivity.class, 5000);
        // The field takes focus only after the screen is up, so typing before this wait could race
        // the activity's own setup.
        AppRun.until("keyboard focus", 5000, () -> s.findViewById(R.id.search_ed_content).hasFocus());
        return s;
    }

    /**
     * onEditorAction with IME_ACTION_SEARCH goes through the field's editor-action handling, as
     * the keyboard's search key would, so the activity runs its own query, history and keyboard
     * steps.
     */
    private static void search(SearchActivity s, String words) {
        EditText ed = s.findViewById(R.id.search_ed_content);
        ed.setText(words);
        ed.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * Texts are joined with "|" after each, so contains checks match a name anywhere in the list.
     */
    private static String results(SearchActivity s) {
        return AppRun.texts(s.findViewById(R.id.search_result_rv));
    }

    /**
     * Holds only when both names are shown and first appears earlier in the joined text; the
     * indexOf(first) >= 0 check is needed because a missing first gives -1, which would otherwise
     * pass the less-than test.
     */
    private static void awaitOrder(SearchActivity s, String first, String second) {
        AppRun.until(first + " before " + second, 10000, () -> results(s).contains(second) && results(s).indexOf(first) >= 0
                && results(s).indexOf(first) < results(s).indexOf(second));
        AppRun.step(300); // the list's own request for page 1 answers before the next tap, as at a user's pace
    }

    /**
     * Reads the SQLite history through DBUtils rather than the labels view, so the test sees what
     * is stored, in the order getSearHistoryList returns.
     */
    private static String history(SearchActivity s) {
        StringBuilder sb = new StringBuilder();
        for (SearchHistoryItemBean b : new DBUtils(s).getSearHistoryList()) sb.append(b.name).append('|');
        return sb.toString();
    }

    @Test
    public void keywordSearchFromHomeSortsFiltersAndPages() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home search button is expected to start SearchActivity, which follow picks up from
        // the started-activity queue.
        main.findViewById(R.id.home_btn_search).performClick();
        SearchActivity s = AppRun.follow(SearchActivity.class, 5000);
        AppRun.until("keyboard focus", 5000, () -> s.findViewById(R.id.search_ed_content).hasFocus());
        search(s, "coffee");
        AppRun.until("results", 10000, () -> results(s).contains(BEANS) && results(s).contains(SET));
        AppRun.step(300);
        // After a search the soft keyboard is expected to be hidden; the 300 ms step before gives
        // the hide time to run.
        assertFalse(shadowOf((InputMethodManager) s.getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible());
        // The tea product must not match the keyword "coffee".
        assertTrue(!results(s).contains("tea 250 g"));
        // The first price tap puts BEANS before SET and the second reverses it, so the button
        // toggles the direction.
        s.findViewById(R.id.search_btn_price).performClick();
        awaitOrder(s, BEANS, SET);
        s.findViewById(R.id.search_btn_price).performClick();
        awaitOrder(s, SET, BEANS);
        s.findViewById(R.id.search_btn_sales).performClick();
        awaitOrder(s, BEANS, SET);
        RecyclerView chips = s.findViewById(R.id.search_tv_category_rv);
        // The chips list exactly three categories in this order, with "All" first.
        assertEquals("All|Kitchen|Coffee and tea|", AppRun.texts(chips));
        AppRun.withText(chips, "Kitchen").performClick();
        // The Kitchen chip narrows the results to SET and drops BEANS.
        AppRun.until("kitchen only", 10000, () -> results(s).contains(SET) && !results(s).contains(BEANS));
        AppRun.step(300);
        AppRun.withText(chips, "All").performClick();
        AppRun.until("all again", 10000, () -> results(s).contains(SET) && results(s).contains(BEANS));
        // "a" is in all 10 goods: page 0 holds them all, page 1 comes back empty and ends the list.
        search(s, "a");
        // Each poll scrolls 3000 px so the list reaches its end and asks for page 1; it stops when
        // the load_more_no_data_tips footer shows.
        AppRun.until("end of list", 10000, () -> {
            ((RecyclerView) s.findViewById(R.id.search_result_rv)).scrollBy(0, 3000);
            return results(s).contains(s.getString(R.string.load_more_no_data_tips));
        });
        // The count is read only after the end footer has shown, so no further page is still on
        // its way.
        assertEquals(12, ((RecyclerView) s.findViewById(R.id.search_result_rv)).getAdapter().getItemCount());
    }

    @Test
    public void historyIsKeptReusedAndCleared() {
        SearchActivity s = open(Robolectric.buildActivity(MainActivity.class).setup().get());
        EditText ed = s.findViewById(R.id.search_ed_content);
        // Waits for the rotating hint to reach "smart watch" before any query is typed.
        AppRun.until("rotating hint", 5000, () -> "smart watch".equals(String.valueOf(ed.getHint())));
        // at a user's pace: each search's results (and the list's own page 1) come before the next
        for (String[] w : new String[][]{{"tea", "Jasmine green tea 250 g"}, {"coffee", BEANS}, {"tea", "Jasmine green tea 250 g"}}) {
            search(s, w[0]);
            AppRun.until(w[0] + " results", 10000, () -> results(s).contains(w[1]));
            AppRun.step(300);
        }
        // After tea, coffee, tea the table holds "tea|coffee|": a repeated word is kept once and
        // moves to the front, newest first.
        assertEquals("tea|coffee|", history(s));
        View labels = s.findViewById(R.id.search_labels);
        // The label view shows the same words in the same order as the stored table.
        assertEquals("tea|coffee|", AppRun.texts(labels));
        // Tapping a history label runs that search and moves the word back to the front, giving
        // "coffee|tea|".
        AppRun.withText(labels, "coffee").performClick();
        AppRun.until("coffee results", 10000, () -> results(s).contains(BEANS));
        assertEquals("coffee|tea|", history(s));
        AppRun.step(50);
        // The clean button opens a confirm dialog; the short steps around it let the click and the
        // dialog's showing run on the looper.
        s.findViewById(R.id.search_btn_clean_history).performClick();
        AppRun.step(50);
        Dialog d = ShadowDialog.getLatestDialog();
        // dialog_btn_left confirms here, since the history is empty right after it.
        d.findViewById(R.id.dialog_btn_left).performClick();
        AppRun.step(100);
        assertEquals("", history(s));
        // With no history left, the empty view shows the search-history title.
        assertEquals(s.getString(R.string.load_empty_search_history_title),
                ((TextView) s.findViewById(R.id.include_empty_tv_title)).getText().toString());
    }

    @Test
    public void emptyResultShowsRecommendationsAndIndexKeywordJumps() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Search is opened only after the home index has answered.
        AppRun.until("home index", 10000, () -> ((RecyclerView) main.findViewById(R.id.home_rv)).getAdapter() != null);
        // the hint words come after the first round of the rotation
        SearchActivity s = AppRun.withServerHeld(600, () -> open(main));
        EditText ed = s.findViewById(R.id.search_ed_content);
        // The first server hint word arrives once the rotation has run its first round.
        AppRun.until("hint", 5000, () -> "wireless earbuds".equals(String.valueOf(ed.getHint())));
        // "zzzz" matches no goods, so the empty view and the recommendations below it are
        // expected.
        search(s, "zzzz");
        LinearLayout recommend = s.findViewById(R.id.layout_empty_recommend);
        AppRun.until("recommendations", 10000, () -> {
            // The recommendations sit in a RecyclerView as child 0; scrolling it 1000 px per poll
            // binds later rows until the cable item shows.
            if (recommend.getChildCount() > 0) ((RecyclerView) recommend.getChildAt(0)).scrollBy(0, 1000);
            return AppRun.texts(recommend).contains("Braided USB-C cable");
        });
        assertEquals(View.VISIBLE, s.findViewById(R.id.include_empty_layout).getVisibility());
        assertEquals(s.getString(R.string.load_empty_search_title), ((TextView) s.findViewById(R.id.include_empty_tv_title)).getText().toString());
        // "coupon" is an index keyword: instead of listing results the screen starts
        // CouponsCenterActivity and finishes itself.
        search(s, "coupon");
        Intent next = AppRun.nextStarted();
        assertEquals(CouponsCenterActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(s.isFinishing());
        // The keyword is still saved to history, ahead of the earlier "zzzz".
        assertEquals("coupon|zzzz|", history(s));
    }

    @Test
    public void offerSearchShowsOfferAndCartBarFollowsCart() {
        String phone = "13800000161";
        // A login is needed because the test adds to the cart and then reads it from the server.
        AppRun.login(phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A search jump with cType and cValue in its JSON opens the screen on one offer, as the
        // assertions below show.
        ActivityJumpUtils.jump(main, ActivityJumpUtils.JUMP_TYPE_SEARCH, "{\"cType\":1,\"cValue\":1}", false);
        SearchActivity s = AppRun.follow(SearchActivity.class, 5000);
        AppRun.until("offer goods", 10000, () -> results(s).contains("Pulse smart watch"));
        // Only goods in the offer are listed; the cable, outside it, is not.
        assertTrue(results(s).contains("Only ¥20 off orders of ¥199 goods") && !results(s).contains("cable"));
        // An offer search shows the bottom bar with the offer tips and the total.
        assertEquals(View.VISIBLE, s.findViewById(R.id.search_layout_coupon).getVisibility());
        TextView tips = s.findViewById(R.id.search_tv_coupon_tips), total = s.findViewById(R.id.search_tv_total_price);
        assertEquals("Add ¥199 more for ¥20 off", tips.getText().toString());
        ((View) AppRun.withText(s.findViewById(R.id.search_result_rv), "Only ¥20 off orders of ¥199 goods").getParent()).performClick();
        // Tapping the offer row is expected to switch its title to the search_promotion_title_sel
        // text while the offer's goods stay listed.
        AppRun.until("offer picked", 10000, () -> results(s).contains(s.getString(R.string.search_promotion_title_sel) + "|")
                && results(s).contains("Pulse smart watch"));
        AppRun.step(300);
        // The card root item_goods_layout is found by climbing from the name, so its add button
        // can be looked up inside it.
        View card = AppRun.withText(s.findViewById(R.id.search_result_rv), "Pulse smart watch");
        while (card.getId() != R.id.item_goods_layout) card = (View) card.getParent();
        card.findViewById(R.id.item_goods_btn_add).performClick();
        // The add button opens ChooseGoodsDialog for picking a spec; its buy button puts the goods
        // in the cart.
        AppRun.until("spec dialog", 10000, () -> ShadowDialog.getLatestDialog() instanceof ChooseGoodsDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.choose_goods_btn_buy).performClick();
        // Once the cart changes, the bar's tip moves from the amount still needed to the reached
        // offer.
        AppRun.until("bar follows the cart", 10000, () -> tips.getText().toString().equals("Offer reached: ¥20 off"));
        // The total is checked by substring, so the currency sign and formatting around the number
        // don't matter.
        assertTrue(total.getText().toString(), total.getText().toString().contains("579"));
        JsonArray cart = MallServer.userState(phone).getAsJsonArray("cart");
        // The server's first cart entry carries promotionId 1, so the add was tied to the picked
        // offer.
        assertEquals(1, cart.get(0).getAsJsonObject().get("promotionId").getAsInt());
    }

    @Test
    public void couponFilterListsCoveredGoodsWithoutCartBar() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opens the screen in STATE_COUPON for one coupon, as the coupon center would.
        ActivityJumpUtils.jumpSearchCoupon(main, 3, 6, SearchActivity.STATE_COUPON, true);
        SearchActivity s = AppRun.follow(SearchActivity.class, 5000);
        AppRun.until("covered goods", 10000, () -> results(s).contains(BEANS) && results(s).contains("Jasmine green tea 250 g"));
        // Only goods the coupon covers are listed, with the coupon's title; SET is left out.
        assertTrue(results(s), results(s).contains("Only ¥15 off ¥99 drinks goods") && !results(s).contains(SET));
        // A coupon filter hides the bottom offer bar.
        assertEquals(View.GONE, s.findViewById(R.id.search_layout_coupon).getVisibility());
    }

    @Test
    public void bookingOnGoodsPageUpdatesItsSearchCard() {
        // Booking a reminder needs a logged-in user.
        AppRun.login("13800000162");
        SearchActivity s = open(Robolectric.buildActivity(MainActivity.class).setup().get());
        search(s, "stand");
        // The ninth goods' bookingCount is read from the server, so the expected card text follows
        // the data.
        int booked = MallServer.data().getAsJsonArray("goods").get(8).getAsJsonObject().get("bookingCount").getAsInt();
        AppRun.until("pre-sale card", 10000, () -> results(s).contains(booked + " booked"));
        View card = AppRun.withText(s.findViewById(R.id.search_result_rv), "Nova aluminium phone stand");
        while (!(card.getParent() instanceof RecyclerView)) card = (View) card.getParent();
        // Tapping the row of the pre-sale card starts GoodsInfoActivity, which follow builds.
        card.performClick();
        GoodsInfoActivity g = AppRun.follow(GoodsInfoActivity.class, 5000);
        TextView buy = g.findViewById(R.id.goods_btn_buy);
        // A pre-sale goods page shows "Remind me" on its buy button; after the tap it turns to
        // "Cancel reminder".
        AppRun.until("goods page", 10000, () -> "Remind me".contentEquals(buy.getText()));
        buy.performClick();
        AppRun.until("reminder set", 10000, () -> "Cancel reminder".contentEquals(buy.getText()));
        // The search screen behind the goods page is expected to show booked + 1 without a new
        // search.
        AppRun.until("card count", 5000, () -> results(s).contains((booked + 1) + " booked"));
    }
}
