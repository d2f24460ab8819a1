/*
 * Static helpers shared by the tests in this package: open MainActivity on the Me tab, save an
 * address through the app's ApiService, read a TextView's text, tap a row by its text, and wait
 * for a dialog of a given class. Every wait goes through AppRun.until with a timeout. The caller
 * must log in, or stay logged out, before calling meTab, because the tab loads its data as the
 * activity starts.
 */
package com.garvolix.mall.my;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvolix.mall.AppRun;
import com.garvolix.mall.R;
import com.garvolix.mall.main.base.BaseRetrofit;
import com.garvolix.mall.main.ui.activity.MainActivity;

import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Map;

/** Small screen helpers for the "my" area tests. */
final class MyUi {
    private MyUi() {
    }

    /** MainActivity as StartActivity opens it, switched to the Me tab once its data has come. */
    static MainActivity meTab() {
        // Robolectric's setup() runs the activity through create, start and resume, so its views
        // exist and its first requests are under way.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.home_tab_layout_my).performClick();
        // A menu with at least one child is the sign that the tab's data has come. The null check
        // covers the time before the tab's layout is inflated.
        AppRun.until("Me tab data", 20000, () -> main.findViewById(R.id.my_layout_menu) != null
                && ((ViewGroup) main.findViewById(R.id.my_layout_menu)).getChildCount() > 0);
        return main;
    }

    /** Saves an address for the logged-in user through the app's own service, as the address form does. */
    static void addAddress(String name, String province, String city, String district, String town) {
        // Only the name and the region vary. Phone, street line and the default flag are fixed
        // values for every saved address.
        Map<String, Object> a = new HashMap<>();
        a.put("name", name);
        a.put("phone", "13912345678");
        a.put("province", province);
        a.put("city", city);
        a.put("district", district);
        a.put("town", town);
        a.put("address", "1 Main Road");
        a.put("default", 0);
        // blockingFirst waits for the response, so the address exists on the server when this
        // method returns.
        BaseRetrofit.getApiService().addAddress(a).blockingFirst();
    }

    static String text(View root, int id) {
        // Throws if the id is missing or the view is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Waits for a row with this text under root and taps it. */
    static void tap(View root, String text) {
        AppRun.until("'" + text + "' shown", 10000, () -> AppRun.find(root, text) != null);
        View v = AppRun.find(root, text);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }

    /** Waits until a dialog of this class is showing and returns it. */
    static <T extends Dialog> T dialog(Class<T> type) {
        T d = AppRun.dialog(type);
        AppRun.step(50); // lets ButterKnife's one-click-per-frame guard reset
        return d;
    }
}
