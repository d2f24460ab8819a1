/*
 * Checks the My coupons screen. Usable coupons route their button by product type, an expired
 * coupon moves to the unusable list with its reason, and the empty state keeps the action buttons.
 * useOn taps a coupon row's button and reports the next started Intent: the target class, plus the
 * C_TYPE_KEY and C_VALUE_KEY extras when C_VALUE_KEY is present. Rows are found with
 * FavouritesTest.row.
 */
package com.garvolix.mall.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garvolix.mall.AppRun;
import com.garvolix.mall.R;
import com.garvolix.mall.TestApp;
import com.garvolix.mall.coupons.ui.CouponsCenterActivity;
import com.garvolix.mall.main.base.BaseRetrofit;
import com.garvolix.mall.main.ui.activity.MainActivity;
import com.garvolix.mall.main.ui.activity.SearchActivity;
import com.garvolix.mall.main.utils.ActivityJumpUtils;
import com.garvolix.mall.my.ui.activity.MyCouponActivity;
import com.garvolix.mall.recharge.ui.activity.RechargeCenterActivity;
import com.garvolix.mall.recharge.ui.activity.RechargeVipActvity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import mallserver.MallServer;

/** My coupons: usable and unusable lists, "use" by product type, "receive more". */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class, qualifiers = "w360dp-h640dp-xhdpi")
public class MyCouponTest {
    private static final String PHONE = "13800000451";

    private static String useOn(RecyclerView rv, String title) {
        FavouritesTest.row(rv, title).findViewById(R.id.item_coupon_btn).performClick();
        AppRun.step(100);
        Intent i = AppRun.nextStarted();
        // A missing extra reads as 0. For example, SearchActivity with type 3 and value 1 yields
        // the class name followed by :3,1.
        return i.getComponent().getClassName() + (i.hasExtra("C_VALUE_KEY") ? ":" + i.getIntExtra("C_TYPE_KEY", 0) + "," + i.getIntExtra("C_VALUE_KEY", 0) : "");
    }

    @Test
    public void usableUseUnusableAndReceiveMore() {
        AppRun.login(PHONE);
        // Receives coupons 1, 3, 4 and 6, then MallServer expires coupon 6 for this user, so it
        // should appear only in the unusable list.
        for (int id : new int[]{1, 3, 4, 6}) BaseRetrofit.getApiService().receiveCoupon(id).blockingFirst();
        MallServer.expireCoupons(PHONE, 6);
        MainActivity main = MyUi.meTab();
        main.findViewById(R.id.my_layout_coupon).performClick();
        MyCouponActivity a = AppRun.follow(MyCouponActivity.class, 5000);
        RecyclerView rv = a.findViewById(R.id.coupon_rv);
        // The ¥10 coupon opens search with extras 3 and 1. The top-up and VIP coupons open their
        // recharge screens with no extras.
        assertEquals(SearchActivity.class.getName() + ":3,1", useOn(rv, "¥10 off ¥99"));
        assertEquals(RechargeCenterActivity.class.getName(), useOn(rv, "phone top-up"));
        assertEquals(RechargeVipActvity.class.getName(), useOn(rv, "video VIP"));
        // The expired drinks coupon must be absent from the usable list.
        assertFalse(AppRun.texts(rv).contains("¥15 off ¥99 drinks"));

        a.findViewById(R.id.coupon_btn_check_useless).performClick();
        View expired = FavouritesTest.row(a.findViewById(R.id.coupon_rv_useless), "¥15 off ¥99 drinks");
        // Switching to the unusable list hides coupon_rv.
        assertEquals(View.GONE, rv.getVisibility());
        assertEquals("Expired", MyUi.text(expired, R.id.item_coupon_tv_desc));
        // On the expired coupon, item_coupon_btn carries the label Coffee and tea.
        assertEquals("Coffee and tea", MyUi.text(expired, R.id.item_coupon_btn));
        AppRun.step(100);
        a.findViewById(R.id.coupon_btn_receive_more).performClick();
        AppRun.follow(CouponsCenterActivity.class, 5000);
    }

    /** No coupons: the empty state shows and the two buttons stay; jump 36 opens the unusable list. */
    @Test
    public void emptyListsKeepTheButtons() {
        AppRun.login("13800000452");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivityJumpUtils.jump(main, 36, "", false);
        MyCouponActivity a = AppRun.follow(MyCouponActivity.class, 5000);
        View empty = a.findViewById(R.id.include_empty_layout);
        AppRun.until("empty state", 10000, () -> empty.getVisibility() == View.VISIBLE);
        // Jump code 36 opened the unusable list, so coupon_rv_useless is the visible list while
        // the empty state shows.
        assertEquals(View.VISIBLE, a.findViewById(R.id.coupon_rv_useless).getVisibility());
        assertEquals("Nothing here", MyUi.text(empty, R.id.include_empty_tv_title));
        assertEquals(true, a.findViewById(R.id.coupon_btn_receive_more).isShown());
    }
}
