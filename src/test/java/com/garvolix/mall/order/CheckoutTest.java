/*
 * Tests OrderConfirmActivity, the order confirm screen, against MallServer in three ways. A full
 * cart checkout changes the address, coupon and invoice and then checks the created order. A
 * buy-now confirm built from the API response is refused without an address and makes no order
 * once the session has expired. Items sold out at pay are removed and the rest confirmed again.
 * stock and checkout are public helpers for other tests. Prices in the assertions are traced from
 * the server's goods and offers, as the inline comments show.
 */
package com.garvolix.mall.order;

import static com.garvolix.mall.shopping.CartTest.add;
import static com.garvolix.mall.shopping.CartTest.dialog;
import static com.garvolix.mall.shopping.CartTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvolix.mall.AppRun;
import com.garvolix.mall.R;
import com.garvolix.mall.TestApp;
import com.garvolix.mall.main.base.BaseRetrofit;
import com.garvolix.mall.my.model.UserInfoModel;
import com.garvolix.mall.my.ui.activity.AddressActivity;
import com.garvolix.mall.order.dialog.FillInvoiceDialog;
import com.garvolix.mall.order.model.OrderConfirmModel;
import com.garvolix.mall.order.ui.activity.OrderConfirmActivity;
import com.garvolix.mall.order.ui.activity.OrderDetailActivity;
import com.garvolix.mall.order.ui.dialog.ChooseCouponDialog;
import com.garvolix.mall.shopping.CartTest;
import com.garvolix.mall.shopping.ui.activity.ShopCartActivity;
import com.garvolix.mall.shopping.ui.dialog.SoldOutDialog;
import com.google.gson.JsonObject;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;


import mallserver.MallServer;

/** Checkout (OrderConfirmActivity) from the cart and from "buy now", against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class, qualifiers = "w360dp-h1600dp-xhdpi")
public class CheckoutTest {
    /** The server's stock of a SKU. */
    public static int stock(int skuId) {
        // Scans every goods entry's sku array for the id and returns its stock. It returns -1 when
        // no SKU has that id.
        for (com.google.gson.JsonElement g : MallServer.data().getAsJsonArray("goods"))
            for (com.google.gson.JsonElement k : g.getAsJsonObject().getAsJsonArray("sku"))
                if (k.getAsJsonObject().get("id").getAsInt() == skuId) return k.getAsJsonObject().get("stock").getAsInt();
        return -1;
    }

    static String shown(View v, int id) {
        // Same as MyUi.text: the view must exist and be a TextView.
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** From the cart (jump 45) to the confirm screen. */
    public static OrderConfirmActivity checkout() {
        ShopCartActivity cart = CartTest.openCart();
        View pay = cart.findViewById(R.id.shopping_tv_pay_btn);
        // The wait needs the pay button shown and the list's adapter set, so the click does not
        // come before the cart has loaded.
        AppRun.until("cart shown", 10000, () -> pay.isShown() && ((RecyclerView) cart.findViewById(R.id.shopping_rv_nor)).getAdapter() != null);
        pay.performClick();
        return AppRun.follow(OrderConfirmActivity.class, 10000);
    }

    @Test
    public void cartCheckoutWithAddressCouponAndInvoiceCreatesTheOrder() {
        String phone = "13800002901";
        AppRun.login(phone);
        // Two addresses are saved, "Office B" first. The confirm screen is expected to start on
        // "Office B" and the test then switches to "Home A".
        OrderUi.address("Office B");
        OrderUi.address("Home A");
        // Receiving a coupon first is what makes the coupon row read "1 available >".
        BaseRetrofit.getApiService().receiveCoupon(1).blockingFirst();
        add(1, 101, 1);
        add(3, 301, 1);
        OrderConfirmActivity c = checkout();
        View root = c.getWindow().getDecorView();
        // 199 reaches "¥20 off ¥199", 19.90 has no offer; 198.90 ships free
        assertEquals("¥198.90", shown(root, R.id.order_confirm_tv_price));
        assertEquals("Free shipping", shown(root, R.id.order_confirm_tv_freight));
        assertEquals("Office B", shown(root, R.id.order_detail_address_tv_user));
        assertTrue(AppRun.withText(root, "Braided USB-C cable") != null && AppRun.withText(root, "-¥20.00") != null);
        // Tapping the address block opens AddressActivity. Tapping a row there returns that
        // address to the confirm screen.
        root.findViewById(R.id.order_detail_address_layout).performClick();
        AddressActivity book = AppRun.follow(AddressActivity.class, 10000);
        tap(book.findViewById(R.id.address_rv), "Home A");
        AppRun.until("address changed", 10000, () -> "Home A".equals(shown(root, R.id.order_detail_address_tv_user)));
        tap(root, "1 available >");
        tap(dialog(ChooseCouponDialog.class).getWindow().getDecorView(), "¥10 off ¥99");
        // The chosen coupon takes 10 more off: 198.90 - 10 = 188.90.
        assertEquals("¥188.90", shown(root, R.id.order_confirm_tv_price));
        root.findViewById(R.id.order_confirm_layout_invoice).performClick();
        View inv = dialog(FillInvoiceDialog.class).getWindow().getDecorView();
        ((EditText) inv.findViewById(R.id.invoice_fill_et_hander)).setText("Li Lei");
        inv.findViewById(R.id.invoice_fill_btn_confirm).performClick();
        // The invoice row switches to the personal electronic invoice text once the dialog is
        // confirmed.
        AppRun.until("invoice line", 10000, () -> shown(root, R.id.order_confirm_tv_invoice).equals("Electronic invoice(Personal-Goods details) >"));
        // SKU 101's stock is read before paying, so the order's decrement by one can be checked.
        int stock = stock(101);
        root.findViewById(R.id.order_confirm_btn_pay).performClick();
        // Alipay (preselected) answers unpaid here: the unpaid order opens in its detail page
        AppRun.follow(OrderDetailActivity.class, 10000);
        // The confirm screen finishes once the detail page opens.
        assertTrue(c.isFinishing());
        // The first entry in the user's orders is the one just placed.
        JsonObject u = MallServer.userState(phone), o = u.getAsJsonArray("orders").get(0).getAsJsonObject();
        assertEquals(188.9, o.get("price").getAsDouble(), 0.001);
        assertEquals(1, o.get("status").getAsInt());
        assertEquals(2, o.getAsJsonArray("products").size());
        assertEquals("Home A", o.getAsJsonObject("address").get("contactName").getAsString());
        // The order refers to the invoice the dialog created, by the invoice's id.
        assertEquals(u.getAsJsonArray("invoices").get(0).getAsJsonObject().get("id").getAsInt(), o.get("invoiceId").getAsInt());
        assertEquals(1, u.getAsJsonArray("coupons").get(0).getAsJsonObject().get("used").getAsInt());
        assertEquals(0, u.getAsJsonArray("cart").size());
        // The stock of SKU 101 dropped by exactly the one unit ordered.
        assertEquals(stock - 1, stock(101));
    }

    @Test
    public void buyNowWithoutAddressIsRefusedAndAnExpiredSessionMakesNoOrder() throws Exception {
        String phone = "13800002902";
        AppRun.login(phone);
        // "buy now" sends one item, as the spec dialog does
        JSONArray items = new JSONArray("[{\"skuId\":701,\"amount\":2}]");
        OrderConfirmModel m = BaseRetrofit.getApiService().confirmOrder(items, 0).blockingFirst();
        // The intent carries the confirm data and the single item as the app's buy-now path does,
        // so the screen opens without the cart.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), OrderConfirmActivity.class)
                .putExtra("ACTION_DATA", m.getData()).putExtra("ACTION_ITEMS", items.get(0).toString());
        OrderConfirmActivity c = Robolectric.buildActivity(OrderConfirmActivity.class, i).setup().get();
        View root = c.getWindow().getDecorView();
        // This account has no address yet, so the empty-address layout is visible.
        assertEquals(View.VISIBLE, root.findViewById(R.id.address_empty_layout).getVisibility());
        // two teas: "10% off 2 or more" gives 81 + 8 freight
        assertEquals("¥89.00", shown(root, R.id.order_confirm_tv_price));
        root.findViewById(R.id.order_confirm_btn_pay).performClick();
        // Paying without an address is expected to show this toast rather than send an order.
        AppRun.toast("Please add a delivery address");
        AppRun.step(100);
        // The address is added after the screen opened, so it must be picked through
        // AddressActivity.
        OrderUi.address("Home A");
        root.findViewById(R.id.order_detail_address_layout).performClick();
        tap(AppRun.follow(AddressActivity.class, 10000).findViewById(R.id.address_rv), "Home A");
        AppRun.until("address shown", 10000, () -> root.findViewById(R.id.order_detail_have_address_layout).getVisibility() == View.VISIBLE);
        // Choosing the address leaves the total at 89.00, freight included.
        assertEquals("¥89.00", shown(root, R.id.order_confirm_tv_price));
        // The session is ended just before paying, so the pay request is the one that meets the
        // expired session.
        MallServer.expireSessions(phone);
        root.findViewById(R.id.order_confirm_btn_pay).performClick();
        AppRun.until("logged out", 10000, () -> !UserInfoModel.isLogined());
        assertEquals(0, MallServer.userState(phone).getAsJsonArray("orders").size());
    }

    @Test
    public void itemsSoldOutAtPayAreShownAndRemovedThenTheRestIsConfirmedAgain() {
        String phone = "13800002903";
        AppRun.login(phone);
        OrderUi.address("Home A");
        add(1, 101, 1);
        add(3, 301, 1);
        OrderConfirmActivity c = checkout();
        View root = c.getWindow().getDecorView();
        // Stock is set to 0 after the confirm screen has loaded, so the sold-out state appears
        // only when paying.
        MallServer.setStock(301, 0);
        root.findViewById(R.id.order_confirm_btn_pay).performClick();
        android.app.Dialog d = dialog(SoldOutDialog.class);
        assertTrue(AppRun.withText(d.getWindow().getDecorView(), "Braided USB-C cable") != null);
        // The right button removes the sold-out items and confirms the rest again.
        d.findViewById(R.id.dialog_btn_right).performClick();
        // With the cable gone only the 199 item is left: 199 - 20 = 179, and no freight is shown.
        AppRun.until("confirmed again", 10000, () -> !d.isShowing() && "¥179.00".equals(shown(root, R.id.order_confirm_tv_price)));
        // One cart entry remains, so only the sold-out item was taken out of the cart and nothing
        // was ordered.
        assertEquals(1, MallServer.userState(phone).getAsJsonArray("cart").size());
        assertEquals(0, MallServer.userState(phone).getAsJsonArray("orders").size());
        assertTrue(AppRun.withText(root.findViewById(R.id.order_confirm_rv_goods), "Braided USB-C cable") == null);
    }
}
