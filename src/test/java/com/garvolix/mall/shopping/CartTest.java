/*
 * Tests the cart against the mall server. Each test logs in a new phone number, because the server
 * keeps its state for the whole JVM. add() fills the cart through the same model the goods page
 * uses, and cart() and line() read the server's copy. rows(), titles() and row() wait for and find
 * rows by their title text. The tests cover offer grouping and totals, quantity and selection
 * changes, sku and offer changes, favouriting and deletion, removal of sold-out lines before
 * checkout, and the guest, empty and expired-session cases.
 */
package com.garvolix.mall.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvolix.mall.AppRun;
import com.garvolix.mall.R;
import com.garvolix.mall.TestApp;
import com.garvolix.mall.main.ui.activity.MainActivity;
import com.garvolix.mall.main.utils.ActivityJumpUtils;
import com.garvolix.mall.order.ui.activity.OrderConfirmActivity;
import com.garvolix.mall.shopping.model.ShopCartAddModel;
import com.garvolix.mall.shopping.ui.activity.ShopCartActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import mallserver.MallServer;

/** The cart (tab and jump 45) and its edits, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class, qualifiers = "w360dp-h1600dp-xhdpi")
public class CartTest {
    /** Each test its own user: the server lives as long as the test JVM. */
    static String phone;

    /** Puts a line in the cart as the goods page does. */
    public static void add(int productId, int skuId, int number) {
        // A detached view is passed as the loading indicator the model toggles, and the wait below
        // ends once it is GONE. The empty callback means the result is only checked through the
        // server.
        View loading = new View(RuntimeEnvironment.getApplication());
        loading.setVisibility(View.GONE);
        ShopCartAddModel.addShopCart(loading, productId, skuId, number, 0, m -> { });
        AppRun.until("cart add", 10000, () -> loading.getVisibility() == View.GONE);
    }

    static JsonArray cart() {
        // Always reads the cart of whichever phone the current test assigned.
        return MallServer.userState(phone).getAsJsonArray("cart");
    }

    static JsonElement line(int skuId) {
        // Returns the first line with that sku, or null, so tests can assert that a line was
        // removed.
        for (JsonElement l : cart()) if (l.getAsJsonObject().get("skuId").getAsInt() == skuId) return l;
        return null;
    }

    /** The cart's rows once n lines show. */
    static RecyclerView rows(Activity a, int n) {
        AppRun.until(n + " cart rows", 10000, () -> {
            RecyclerView r = a.findViewById(R.id.shopping_rv_nor);
            // Both the child count and the number of titles must match. Children without a title
            // view are not goods rows, so a count alone could overshoot.
            return r != null && r.getChildCount() >= n && titles(r).split(",").length == n;
        });
        return a.findViewById(R.id.shopping_rv_nor);
    }

    static String titles(RecyclerView rv) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(R.id.item_tv_good_detail);
            // Children without a title view are skipped. The result lists attached rows in display
            // order.
            if (t != null) sb.append(sb.length() > 0 ? "," : "").append(t.getText());
        }
        return sb.toString();
    }

    static View row(RecyclerView rv, String title) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(R.id.item_tv_good_detail);
            if (t != null && t.getText().toString().equals(title)) return rv.getChildAt(i);
        }
        // Failing with the current titles shows what the list held when the lookup missed.
        throw new AssertionError("no row " + title + " in " + titles(rv));
    }

    static void waitText(Activity a, int id, String text) {
        AppRun.until(text, 10000, () -> text.equals(((TextView) a.findViewById(id)).getText().toString()));
    }

    @Test
    public void cartTabGroupsLinesSelectsChangesQuantityAndTotals() {
        AppRun.login(phone = "13800002701");
        add(1, 101, 1);
        add(3, 301, 2);
        add(4, 401, 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab badge counts lines, not units: three lines, even though the cable line has two.
        waitText(main, R.id.main_tv_shop_cart_count, "3");
        main.findViewById(R.id.home_tab_layout_shopping).performClick();
        RecyclerView rv = rows(main, 3);
        // 129 + 199 reach "¥20 off ¥199"; two cables get 10% off: 308 + 35.82
        waitText(main, R.id.shopping_tv_sum, "¥ 343.82");
        assertEquals("Ceramic pour-over coffee set,Aurora wireless earbuds,Braided USB-C cable", titles(rv));
        int bars = 0;
        for (int i = 0; i < rv.getChildCount(); i++) {
            View bar = rv.getChildAt(i).findViewById(R.id.shoping_rl_discount);
            if (bar != null && bar.getVisibility() == View.VISIBLE) bars++;
        }
        // Two offer groups each show their bar on the head row only.
        assertEquals(2, bars);
        row(rv, "Braided USB-C cable").findViewById(R.id.item_iv_good_sel).performClick();
        // Without the cables, 129 + 199 still reaches the threshold: 328 − 20 = 308.00.
        waitText(main, R.id.shopping_tv_sum, "¥ 308.00");
        assertEquals(0, line(301).getAsJsonObject().get("isSelect").getAsInt());
        row(rv, "Aurora wireless earbuds").findViewById(R.id.item_iv_good_add).performClick();
        // The earbuds cost 199, so a second unit gives 129 + 398 − 20 = 507.00.
        waitText(main, R.id.shopping_tv_sum, "¥ 507.00");
        assertEquals(2, line(101).getAsJsonObject().get("number").getAsInt());
        // The label counts selected lines: two after the cables were deselected.
        assertEquals("Selected (2)", ((TextView) main.findViewById(R.id.shopping_tv_select_all)).getText().toString());
        main.findViewById(R.id.shopping_iv_select_all).performClick();
        waitText(main, R.id.shopping_tv_sum, "¥ 0.00");
        main.findViewById(R.id.shopping_iv_select_all).performClick();
        // Selecting all again restores the cables: 507 + 35.82 = 542.82.
        waitText(main, R.id.shopping_tv_sum, "¥ 542.82");
        row(rv, "Ceramic pour-over coffee set").findViewById(R.id.item_shop_iv_delete).performClick();
        waitText(main, R.id.main_tv_shop_cart_count, "2");
        // the next line of the offer group now heads it and shows its bar
        assertEquals(View.VISIBLE, row(rv, "Aurora wireless earbuds").findViewById(R.id.shoping_rl_discount).getVisibility());
    }

    @Test
    public void addOnAClearedCountFieldAddsOneToTheStoredNumber() {
        AppRun.login(phone = "13800002705");
        add(1, 101, 2);
        ShopCartActivity a = openCart();
        View row = row(rows(a, 1), "Aurora wireless earbuds");
        ((TextView) row.findViewById(R.id.item_et_good_num)).setText("");
        row.findViewById(R.id.item_iv_good_add).performClick();
        // Add works from the stored number, not the empty field: 2 becomes 3.
        AppRun.until("count 3", 10000, () -> line(101).getAsJsonObject().get("number").getAsInt() == 3);
    }

    /** Waits for the view showing text under root and taps it, or the list row or label around it. */
    public static void tap(View root, String text) {
        AppRun.until(text, 10000, () -> AppRun.withText(root, text) != null);
        View v = AppRun.withText(root, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        AppRun.step(100);
    }

    /** The showing dialog of this class (subclasses too). */
    public static <T extends android.app.Dialog> T dialog(Class<T> type) {
        T d = AppRun.dialog(type);
        // Lets the dialog lay out before its views are searched.
        AppRun.step(100);
        return d;
    }

    @Test
    public void cartEditsChangeSkuOfferFavouriteDeleteAndBatch() {
        AppRun.login(phone = "13800002702");
        add(1, 101, 1);
        add(7, 701, 1);
        add(3, 301, 1);
        add(4, 401, 1);
        ActivityJumpUtils.jump(Robolectric.buildActivity(MainActivity.class).setup().get(), 45);
        ShopCartActivity a = AppRun.follow(ShopCartActivity.class, 10000);
        RecyclerView rv = rows(a, 4);
        assertEquals("Ceramic pour-over coffee set,Aurora wireless earbuds,Braided USB-C cable,Jasmine green tea 250 g", titles(rv));
        row(rv, "Aurora wireless earbuds").findViewById(R.id.item_rl_good_type).performClick();
        android.app.Dialog d = dialog(com.garvolix.mall.goods.ui.dialog.ChooseGoodsDialog.class);
        tap(d.getWindow().getDecorView(), "Black");
        d.findViewById(R.id.choose_goods_btn_buy).performClick();
        // Changing the sku replaces the line: 102 appears on the server and 101 is gone.
        AppRun.until("sku changed", 10000, () -> line(102) != null && line(101) == null);
        AppRun.until("row shows Black", 10000, () -> "Black".contentEquals(((TextView) row(rv, "Aurora wireless earbuds").findViewById(R.id.item_tv_good_type)).getText()));
        row(rv, "Jasmine green tea 250 g").findViewById(R.id.item_tv_change_discount).performClick();
        d = dialog(com.garvolix.mall.shopping.ui.dialog.ChangeDiscountDialog.class);
        tap(d.getWindow().getDecorView(), "¥20 off orders of ¥199");
        d.findViewById(R.id.dialog_discount_tv_confirm).performClick();
        // The tea moves into the coffee set's offer group, so it now follows that group's head.
        AppRun.until("regrouped", 10000, () -> titles(rv).equals("Ceramic pour-over coffee set,Jasmine green tea 250 g,Aurora wireless earbuds,Braided USB-C cable"));
        waitText(a, R.id.shopping_tv_sum, "¥ 372.90"); // the total follows the new offer (was ¥ 366.41)
        // The server stores the offer the dialog picked on the tea's line.
        assertEquals(1, line(701).getAsJsonObject().get("promotionId").getAsInt());
        // Favouriting removes the line from the cart and adds its product to the favourites.
        row(rv, "Braided USB-C cable").findViewById(R.id.item_shop_iv_collect).performClick();
        rows(a, 3);
        assertNull(line(301));
        assertTrue(MallServer.userState(phone).getAsJsonArray("favourites").toString().contains("\"productId\":3"));
        row(rv, "Jasmine green tea 250 g").findViewById(R.id.item_shop_iv_delete).performClick();
        rows(a, 2);
        assertNull(line(701));
        // Tapping the coffee set deselects it, so only the earbuds remain selected for the batch
        // action.
        row(rv, "Ceramic pour-over coffee set").findViewById(R.id.item_iv_good_sel).performClick();
        waitText(a, R.id.shopping_tv_select_all, "Selected (1)");
        a.findViewById(R.id.shopping_edit).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.shopping_tab_status_edit).getVisibility());
        AppRun.step(100);
        // Batch favourite in edit mode acts on the selected earbuds line, leaving one row.
        a.findViewById(R.id.shopping_btn_tab_collect).performClick();
        rows(a, 1);
        assertNull(line(102));
        // Reselects the last line so the batch delete has something to remove.
        row(rv, "Ceramic pour-over coffee set").findViewById(R.id.item_iv_good_sel).performClick();
        waitText(a, R.id.shopping_tv_select_all, "Selected (1)");
        a.findViewById(R.id.shopping_btn_tab_del).performClick();
        // In this confirm dialog the left button confirms the delete.
        dialog(com.garvolix.mall.main.ui.dialog.ConfirmDialog.class).findViewById(R.id.dialog_btn_left).performClick();
        AppRun.until("cart emptied", 10000, () -> cart().size() == 0 && AppRun.withText(a.findViewById(R.id.include_state_layout), "Your cart is empty").isShown());
        // Emptying the cart returns the bottom bar to its normal, non-edit state.
        assertEquals(View.VISIBLE, a.findViewById(R.id.shopping_tab_status_nor).getVisibility());
    }

    /** Opens the cart as the app does (jump 45) from the running app. */
    public static ShopCartActivity openCart() {
        ActivityJumpUtils.jump(Robolectric.buildActivity(MainActivity.class).setup().get(), 45);
        return AppRun.follow(ShopCartActivity.class, 10000);
    }

    @Test
    public void soldOutLinesAreRemovedBeforeCheckout() {
        AppRun.login(phone = "13800002703");
        add(1, 101, 1);
        add(2, 201, 1);
        // Zero stock for sku 201 makes its line sold out.
        MallServer.setStock(201, 0);
        checkOutAfterRemovingSoldOut();
    }

    private void checkOutAfterRemovingSoldOut() {
        ShopCartActivity a = openCart();
        RecyclerView rv = rows(a, 2);
        // The sold-out row is marked, but it stays in the list until checkout.
        assertEquals(View.VISIBLE, row(rv, "Pulse smart watch").findViewById(R.id.item_tv_no_stock).getVisibility());
        a.findViewById(R.id.shopping_tv_pay_btn).performClick();
        android.app.Dialog d = dialog(com.garvolix.mall.shopping.ui.dialog.SoldOutDialog.class);
        assertTrue(AppRun.withText(d.getWindow().getDecorView(), "Pulse smart watch") != null);
        // The right button removes the sold-out lines on the server, leaving one row.
        d.findViewById(R.id.dialog_btn_right).performClick();
        rows(a, 1);
        assertNull(line(201));
        assertTrue(!d.isShowing());
        // With only in-stock lines left, the same button now opens order confirmation.
        a.findViewById(R.id.shopping_tv_pay_btn).performClick();
        OrderConfirmActivity c = AppRun.follow(OrderConfirmActivity.class, 10000);
        assertTrue(AppRun.withText(c.findViewById(R.id.order_confirm_rv_goods), "Aurora wireless earbuds") != null);
    }

    @Test
    public void guestIsSentToLoginEmptyCartShowsEmptyViewExpiredSessionLogsOut() {
        // A guest's jump to the cart is redirected to login.
        ActivityJumpUtils.jump(Robolectric.buildActivity(MainActivity.class).setup().get(), 45);
        AppRun.follow(com.garvolix.mall.main.ui.activity.LoginActivity.class, 10000);
        AppRun.login(phone = "13800002704");
        ShopCartActivity a = openCart();
        AppRun.until("empty view", 10000, () -> AppRun.withText(a.findViewById(R.id.include_state_layout), "Your cart is empty").isShown());
        // The next server call made with the expired session must log the app out; the select-all
        // tap provides that call.
        MallServer.expireSessions(phone);
        a.findViewById(R.id.shopping_iv_select_all).performClick();
        AppRun.until("logged out", 10000, () -> !com.garvolix.mall.my.model.UserInfoModel.isLogined());
    }
}
