/*
 * Helpers shared by the order tests. address and the order builders create server state through
 * the app's own ApiService, the way checkout does, and the order(phone, id) and status readers
 * look at MallServer's stored JSON. The view helpers find the order screen's current ViewPager
 * page, the MyOrderAdapter RecyclerView inside it, and a row by its shown text, waiting with
 * AppRun.until because the lists load asynchronously. toast searches only the toasts shown after a
 * count that the caller takes before its action.
 */
package com.garvolix.mall.order;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garvolix.mall.AppRun;
import com.garvolix.mall.R;
import com.garvolix.mall.order.adapter.OrderPagerAdapter;
import com.garvolix.mall.main.base.BaseRetrofit;
import com.garvolix.mall.main.impl.ApiService;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.json.JSONArray;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mallserver.MallServer;

/** Orders made as checkout makes them, and small screen helpers for the order tests. */
public final class OrderUi {
    /**
     * Holds static helpers only and is never instantiated.
     */
    private OrderUi() {
    }

    /** Adds an address to the logged-in user's book and returns its id. */
    public static int address(String name) {
        ApiService api = BaseRetrofit.getApiService();
        Map<String, Object> a = new HashMap<>();
        a.put("name", name);
        a.put("phone", "13912345678");
        a.put("province", "44");
        a.put("city", "4401");
        a.put("district", "440106");
        a.put("address", "1 Tianhe Road");
        api.addAddress(a).blockingFirst();
        // Returns the id of the first entry the server lists, and the tests use that id for their
        // orders.
        return api.getAddress().blockingFirst().getData().get(0).getId();
    }

    /** Confirms and submits an order of items (JSON [{"skuId","amount"}]) paid by Alipay; returns its id (unpaid). */
    static int order(int addressId, String items) throws Exception {
        ApiService api = BaseRetrofit.getApiService();
        JSONArray a = new JSONArray(items);
        // The confirm step supplies the money total that orderPay then submits, so the amount paid
        // matches the server's own calculation.
        double money = api.confirmOrder(a, addressId).blockingFirst().getData().getMoney();
        return api.orderPay(addressId, a, 1, 0, 0, money).blockingFirst().getData().getId();
    }

    /** An order of one SKU taken to status 1 (unpaid), 2 (paid), 3 (shipped) or 4 (received). */
    public static int order(int addressId, int skuId, int status) throws Exception {
        // The amount is always 1 here; orders with more items or amounts use the string form.
        int id = order(addressId, "[{\"skuId\":" + skuId + ",\"amount\":1}]");
        // Each stage builds on the one before: for example, status 3 marks the order paid and then
        // ships it. Status 1 leaves it unpaid, and values above 4 act as 4.
        if (status >= 2) MallServer.markOrderPaid(id);
        if (status >= 3) MallServer.shipOrder(id);
        if (status >= 4) BaseRetrofit.getApiService().confirmReceive(id).blockingFirst();
        return id;
    }

    /** The order as the server holds it. */
    static JsonObject order(String phone, int id) {
        // Linear scan of the user's orders; returns null when the id is absent, and status then
        // throws.
        for (JsonElement e : MallServer.userState(phone).getAsJsonArray("orders"))
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        return null;
    }

    static int status(String phone, int id) {
        return order(phone, id).get("status").getAsInt();
    }

    /** Taps a text in the showing dialog of this class. */
    static void tapIn(Class<? extends Dialog> type, String text) {
        AppRun.tap(AppRun.dialog(type).getWindow().getDecorView(), text);
    }

    /** The current tab's page of the order screen. */
    static View page(Activity a) {
        ViewPager vp = a.findViewById(R.id.order_viewpager);
        // Asks the adapter for the item at the current index and returns its view, which is null
        // until that page's view exists.
        return ((OrderPagerAdapter) vp.getAdapter()).getItem(vp.getCurrentItem()).getView();
    }

    /** The current tab's order list. */
    static RecyclerView list(Activity a) {
        return list(page(a));
    }

    private static RecyclerView list(View v) {
        // Depth-first search for the first RecyclerView whose adapter is a MyOrderAdapter, so
        // other lists on the page, such as recommendations, are passed over; returns null if there
        // is none.
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof com.garvolix.mall.order.adapter.MyOrderAdapter) return (RecyclerView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView r = list(((ViewGroup) v).getChildAt(i));
            if (r != null) return r;
        }
        return null;
    }

    /** The row of the current tab whose texts contain text (waits for it). */
    static View row(Activity a, String text) {
        // A one-element array lets the lambda hand back the match.
        View[] found = new View[1];
        AppRun.until("order row " + text, 10000, () -> {
            RecyclerView rv = list(a);
            if (rv != null) for (int i = 0; i < rv.getChildCount(); i++)
                if (AppRun.shown(rv.getChildAt(i)).contains(text)) found[0] = rv.getChildAt(i);
            return found[0] != null;
        });
        return found[0];
    }

    /** Waits for a toast with this text among those shown after the first {@code since}: a toast of an
     *  earlier action, which the app shows 300 ms (real time) late, may follow it as the latest. */
    static void toast(String text, int since) {
        AppRun.until("toast " + text, 10000, () -> {
            // getShownToasts holds every toast of the test, so subList from since skips those
            // shown before the action; subList throws if since is larger than the count.
            List<Toast> all = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
            return all.subList(since, all.size()).stream().anyMatch(t -> text.equals(AppRun.text(t)));
        });
    }
}
