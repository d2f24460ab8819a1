/*
 * Opens top-up screens for the tests in one of two ways. One taps a menu on the home list of a
 * freshly set-up MainActivity; the other calls ActivityJumpUtils.jump from a bare Activity. Both
 * return the activity that AppRun.follow sees started within 10 s.
 */
package com.garvolix.mall.recharge;

import android.app.Activity;

import com.garvolix.mall.AppRun;
import com.garvolix.mall.R;
import com.garvolix.mall.main.ui.activity.MainActivity;
import com.garvolix.mall.main.utils.ActivityJumpUtils;

import org.robolectric.Robolectric;

/** Screen helpers of the top-up tests. */
final class RechargeUi {
    private RechargeUi() {
    }

    /** Opens a top-up screen from its menu on the home tab, as a user does. */
    static <T extends Activity> T openFromHome(String menu, Class<T> type) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRun.tap(main.findViewById(R.id.home_rv), menu);
        return AppRun.follow(type, 10000);
    }

    /** Opens a screen through the app's router (ActivityJumpUtils), as its ads, menus and orders do. */
    static <T extends Activity> T jump(int type, String data, Class<T> screen) {
        // The bare Activity only serves as the context the router starts from; data is the
        // router's JSON argument, such as {"FIRST_ID":4}, or empty.
        ActivityJumpUtils.jump(Robolectric.buildActivity(Activity.class).setup().get(), type, data, false);
        return AppRun.follow(screen, 10000);
    }
}
