package com.garvolix.mall.order;

import static com.garvolix.mall.shopping.CartTest.add;
import static com.garvolix.mall.shopping.CartTest.dialog;
import static com.garvolix.mall.shopping.CartTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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
import com.google.gson.JsonObject;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import mallserver.MallServer;

/** J29: checkout (OrderConfirmActivity) from the cart and from "buy now", against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class, qualifiers = "w360dp-h1600dp-xhdpi")
public class CheckoutTest {
    /** Saves an address in the logged-in user's book, as the address screen does. */
    public static void address(String name) {
        Map<String, Object> a = new HashMap<>();
        a.put("name", name);
        a.put("phone", "13912345678");
        a.put("province", "44");
        a.put("city", "4401");
        a.put("address", "1 Tianhe Road");
        BaseRetrofit.getApiService().addAddress(a).blockingFirst();
    }

    /** Taps the nearest clickable view around the view showing text (a list row, a label). */
    public static void tap(View root, String text) {
        AppRun.until(text, 10000, () -> text(root, text) != null);
        View v = text(root, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        AppRun.step(100);
    }

    /** Waits for the app's toast with this text. */
    public static void toast(String msg) {
        AppRun.until("toast " + msg, 5000, () -> ShadowToast.getLatestToast() != null && text(ShadowToast.getLatestToast().getView(), msg) != null);
    }

    static String shown(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** From the cart (jump 45) to the confirm screen. */
    public static OrderConfirmActivity checkout() {
        CartTest.openCart().findViewById(R.id.shopping_tv_pay_btn).performClick();
        return AppRun.follow(OrderConfirmActivity.class, 10000);
    }

    @Test
    public void cartCheckoutWithAddressCouponAndInvoiceCreatesTheOrder() {
        String phone = "13800002901";
        AppRun.login(phone);
        address("Office B");
        address("Home A");
        BaseRetrofit.getApiService().receiveCoupon(1).blockingFirst();
        add(1, 101, 1);
        add(3, 301, 1);
        OrderConfirmActivity c = checkout();
        View root = c.getWindow().getDecorView();
        // 199 reaches "¥20 off ¥199", 19.90 has no offer; 198.90 ships free
        assertEquals("¥198.90", shown(root, R.id.order_confirm_tv_price));
        assertEquals("Free shipping", shown(root, R.id.order_confirm_tv_freight));
        assertEquals("Office B", shown(root, R.id.order_detail_address_tv_user));
        text(root, "Braided USB-C cable").getClass();
        text(root, "-¥20.00").getClass();
        root.findViewById(R.id.order_detail_address_layout).performClick();
        AddressActivity book = AppRun.follow(AddressActivity.class, 10000);
        tap(book.findViewById(R.id.address_rv), "Home A");
        AppRun.until("address changed", 10000, () -> "Home A".equals(shown(root, R.id.order_detail_address_tv_user)));
        tap(root, "1 available >");
        tap(dialog(ChooseCouponDialog.class).getWindow().getDecorView(), "¥10 off ¥99");
        assertEquals("¥188.90", shown(root, R.id.order_confirm_tv_price));
        root.findViewById(R.id.order_confirm_layout_invoice).performClick();
        View inv = dialog(FillInvoiceDialog.class).getWindow().getDecorView();
        ((EditText) inv.findViewById(R.id.invoice_fill_et_hander)).setText("Li Lei");
        inv.findViewById(R.id.invoice_fill_btn_confirm).performClick();
        AppRun.until("invoice line", 10000, () -> shown(root, R.id.order_confirm_tv_invoice).equals("Electronic invoice(Personal-Goods details) >"));
        root.findViewById(R.id.order_confirm_btn_pay).performClick();
        // Alipay (preselected) answers unpaid here: the unpaid order opens in its detail page
        AppRun.follow(OrderDetailActivity.class, 10000);
        assertTrue(c.isFinishing());
        JsonObject u = MallServer.userState(phone), o = u.getAsJsonArray("orders").get(0).getAsJsonObject();
        assertEquals(188.9, o.get("price").getAsDouble(), 0.001);
        assertEquals(1, o.get("status").getAsInt());
        assertEquals(2, o.getAsJsonArray("products").size());
        assertEquals("Home A", o.getAsJsonObject("address").get("contactName").getAsString());
        assertEquals(u.getAsJsonArray("invoices").get(0).getAsJsonObject().get("id").getAsInt(), o.get("invoiceId").getAsInt());
        assertEquals(1, u.getAsJsonArray("coupons").get(0).getAsJsonObject().get("used").getAsInt());
        assertEquals(0, u.getAsJsonArray("cart").size());
    }

    @Test
    public void buyNowWithoutAddressIsRefusedAndAnExpiredSessionMakesNoOrder() throws Exception {
        String phone = "13800002902";
        AppRun.login(phone);
        add(4, 401, 1);
        // "buy now" sends one item, as the spec dialog does
        JSONArray items = new JSONArray("[{\"skuId\":701,\"amount\":2}]");
        OrderConfirmModel m = BaseRetrofit.getApiService().confirmOrder(items, 0).blockingFirst();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), OrderConfirmActivity.class)
                .putExtra("ACTION_DATA", m.getData()).putExtra("ACTION_ITEMS", items.get(0).toString());
        OrderConfirmActivity c = Robolectric.buildActivity(OrderConfirmActivity.class, i).setup().get();
        View root = c.getWindow().getDecorView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.address_empty_layout).getVisibility());
        // two teas: "10% off 2 or more" gives 81 + 8 freight
        assertEquals("¥89.00", shown(root, R.id.order_confirm_tv_price));
        root.findViewById(R.id.order_confirm_btn_pay).performClick();
        toast("Please add a delivery address");
        address("Home A");
        root.findViewById(R.id.order_detail_address_layout).performClick();
        tap(AppRun.follow(AddressActivity.class, 10000).findViewById(R.id.address_rv), "Home A");
        AppRun.until("address shown", 10000, () -> root.findViewById(R.id.order_detail_have_address_layout).getVisibility() == View.VISIBLE);
        assertEquals("¥89.00", shown(root, R.id.order_confirm_tv_price));
        MallServer.expireSessions(phone);
        root.findViewById(R.id.order_confirm_btn_pay).performClick();
        AppRun.until("logged out", 10000, () -> !UserInfoModel.isLogined());
        assertEquals(0, MallServer.userState(phone).getAsJsonArray("orders").size());
    }
}
