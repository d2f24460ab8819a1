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
import com.garvolix.mall.coupons.ui.CouponsCenterActivity;
import com.garvolix.mall.main.utils.ActivityJumpUtils;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import mallserver.MallServer;

/** J23 coupon centre (jump 38): limited-time section, class tabs, receiving coupons. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class, qualifiers = "w360dp-h640dp-xhdpi")
public class CouponsTest {
    static final String PHONE = "13900000023";

    static View item(RecyclerView rv, int pos, int id) {
        AppRun.until("row " + pos, 10000, () -> rv.findViewHolderForAdapterPosition(pos) != null);
        return rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(id);
    }

    /** A screen of the app to jump from, as the app's own screens do. */
    static android.app.Activity host() {
        return Robolectric.buildActivity(android.app.Activity.class).setup().get();
    }

    static int held(int couponId) {
        return held(PHONE, couponId);
    }

    static int held(String phone, int couponId) {
        int n = 0;
        for (JsonElement e : MallServer.userState(phone).getAsJsonArray("coupons"))
            if (e.getAsJsonObject().get("couponId").getAsInt() == couponId) n++;
        return n;
    }

    @Test
    public void receivesLimitedAndTabCoupons() {
        for (JsonElement e : MallServer.data().getAsJsonArray("coupons"))
            if (e.getAsJsonObject().get("id").getAsInt() == 6) {
                e.getAsJsonObject().addProperty("stock", 3);
                e.getAsJsonObject().addProperty("sold", 1);
            }
        AppRun.login(PHONE);
        ActivityJumpUtils.jump(host(), 38);
        CouponsCenterActivity a = AppRun.follow(CouponsCenterActivity.class, 10000);
        RecyclerView limited = a.findViewById(R.id.coupons_limited_rv);
        AppRun.until("limited coupons", 10000, () -> limited.getAdapter() != null && limited.getAdapter().getItemCount() == 1);
        // the running slot's coupon: 0-12h coupon 5, 12-20h coupon 2, 20-24h coupon 9
        int hour = java.util.Calendar.getInstance().get(java.util.Calendar.HOUR_OF_DAY);
        int slotCoupon = hour < 12 ? 5 : hour < 20 ? 2 : 9;
        TextView btn = (TextView) item(limited, 0, R.id.item_coupons_limited_tv_status);
        assertEquals("Get", btn.getText().toString());
        btn.performClick();
        AppRun.until("limited coupon received", 10000, () -> held(slotCoupon) == 1);
        AppRun.until("button turns to use", 5000, () -> "Use".equals(((TextView) item(limited, 0, R.id.item_coupons_limited_tv_status)).getText().toString()));

        // the "Food" tab loads its list from the server; coupon 6 may be taken twice, so it stays claimable
        ViewPager pager = a.findViewById(R.id.coupon_view_pager);
        assertEquals("Food", pager.getAdapter().getPageTitle(1).toString());
        pager.setCurrentItem(1);
        AppRun.step(200);
        RecyclerView food = findRv(pager, 1);
        AppRun.until("food coupons", 10000, () -> food.getAdapter() != null && food.getAdapter().getItemCount() > 0);
        View progress = item(food, 0, R.id.item_coupons_receive_progress);
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(25, (int) ReflectionHelpers.getField(progress, "mProgress"));
        item(food, 0, R.id.item_coupons_receive_tv_btn).performClick();
        AppRun.until("food coupon received", 10000, () -> held(6) == 1);
        AppRun.until("progress 2 of 4", 5000, () -> (int) ReflectionHelpers.getField(item(food, 0, R.id.item_coupons_receive_progress), "mProgress") == 50);
        assertEquals("Get", ((TextView) item(food, 0, R.id.item_coupons_receive_tv_btn)).getText().toString());
    }

    @org.junit.After
    public void restoreCoupons() {
        for (JsonElement e : MallServer.data().getAsJsonArray("coupons"))
            if (e.getAsJsonObject().get("id").getAsInt() == 6 && e.getAsJsonObject().get("stock").getAsInt() < 10) {
                e.getAsJsonObject().addProperty("stock", 200);
                e.getAsJsonObject().addProperty("sold", 60);
            }
    }

    /** The last coupon goes to someone else while the screen is open: the server's refusal is shown, nothing is given. */
    @Test
    public void soldOutCouponShowsServerMessage() {
        AppRun.login("13900000123");
        ActivityJumpUtils.jump(host(), 38);
        CouponsCenterActivity a = AppRun.follow(CouponsCenterActivity.class, 10000);
        ViewPager pager = a.findViewById(R.id.coupon_view_pager);
        AppRun.until("centre", 10000, () -> pager.getAdapter() != null);
        RecyclerView picks = findRv(pager, 0);
        AppRun.until("picks", 10000, () -> picks.getAdapter() != null && picks.getAdapter().getItemCount() > 0);
        com.google.gson.JsonObject c = MallServer.data().getAsJsonArray("coupons").get(0).getAsJsonObject();
        int stock = c.get("stock").getAsInt();
        c.addProperty("stock", 0);
        try {
            item(picks, 0, R.id.item_coupons_receive_tv_btn).performClick();
            AppRun.until("refusal toast", 10000, () -> org.robolectric.shadows.ShadowToast.getLatestToast() != null
                    && AppRun.texts(org.robolectric.shadows.ShadowToast.getLatestToast().getView()).contains("All claimed"));
        } finally {
            c.addProperty("stock", stock);
        }
        assertEquals(0, held("13900000123", 1));
        assertEquals("Get", ((TextView) item(picks, 0, R.id.item_coupons_receive_tv_btn)).getText().toString());
    }

    static RecyclerView findRv(ViewPager pager, int page) {
        androidx.fragment.app.Fragment f = (androidx.fragment.app.Fragment) pager.getAdapter().instantiateItem(pager, page);
        return find(f.getView());
    }

    static RecyclerView find(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = find(((android.view.ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        return null;
    }
}
