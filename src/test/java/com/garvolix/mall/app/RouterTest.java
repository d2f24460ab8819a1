/*
 * Checks ActivityJumpUtils.jump type by type from one MainActivity per test. Each row of OPEN and
 * LOGIN is jumped to, and the started intent is taken with AppRun.nextStarted. Its class and one
 * extra are compared, then the target is built from that intent to prove it comes up. For a guest,
 * login-gated types first go to LoginActivity. The last test covers the types that show a dialog,
 * start a browser view, post an event or do nothing.
 */
package com.garvolix.mall.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import androidx.lifecycle.Observer;

import com.garvolix.mall.AppRun;
import com.garvolix.mall.TestApp;
import com.garvolix.mall.main.base.BaseApplication;
import com.garvolix.mall.main.ui.activity.LoginActivity;
import com.garvolix.mall.main.ui.activity.MainActivity;
import com.garvolix.mall.main.ui.dialog.ConfirmDialog;
import com.garvolix.mall.main.utils.ActivityJumpUtils;
import com.garvolix.mall.my.ui.dialog.InputInviteDialog;
import com.garvolix.mall.my.ui.dialog.ProtocolWebDialog;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** ActivityJumpUtils.jump as ads, notices, pushes and menus call it, from the main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class, qualifiers = "w360dp-h640dp-xhdpi")
public class RouterTest {
    /** type, data, target screen, an extra the target reads, its value. */
    static final Object[][] OPEN = {
            {2, "{\"url\":\"http://localhost/page/help\",\"shareAble\":1}", "main.ui.activity.WebViewActivity", "shareAble", 1},
            {12, "{\"id\":2}", "goods.ui.activity.GoodsInfoActivity", "ACTION_GOODS_ID", 2},
            {15, "{\"keywords\":\"watch\",\"category\":5}", "main.ui.activity.SearchActivity", "CATEGORY_KEY", "5"},
            {19, "", "my.ui.activity.InviteMainActivity", null, null},
            {20, "", "my.ui.activity.FeedBackActivity", null, null},
            {21, "", "my.ui.activity.SettingActivity", null, null},
            {27, "", "my.ui.activity.RecommendActivity", null, null},
            {28, "", "my.ui.activity.AboutUsActivity", null, null},
            {31, "{\"id\":7}", "order.ui.activity.LogisticsActivity", "LOGISTICS_ORDERID", 7},
            {34, "", "main.ui.activity.LoginActivity", null, null},
            {37, "", "lottery.ui.activity.LotteryActivity", null, null},
            {38, "", "coupons.ui.CouponsCenterActivity", null, null},
            {39, "", "recharge.ui.activity.RechargeCenterActivity", null, null},
            {40, "{\"FIRST_ID\":2}", "recharge.ui.activity.RechargeVipActvity", "FIRST_ID", 2},
            {41, "", "preSale.ui.PreSaleActivity", null, null},
            {47, "{\"ACCOUNT_TYPE\":1}", "my.ui.activity.AccountBindingActvity", "ACCOUNT_TYPE", 1},
    };
    /** The same for the types that need a logged-in user. */
    static final Object[][] LOGIN = {
            {13, "{\"type\":2}", "order.ui.activity.MyOrderActivtiy", "FRAGMENT_INDEX", 2},
            {14, "{\"id\":5}", "order.ui.activity.OrderDetailActivity", "ACTION_ORDER_ID", 5},
            {16, "", "main.ui.activity.MsgManagerActivity", null, null},
            {17, "{\"type\":1}", "lottery.ui.activity.LottRecordActivity", "LOTTERY_RECORD_INDEX", 1},
            {23, "{\"FRAGMENT_TAG_INDEX\":\"FRAGMENT_TAG_CASH\"}", "my.ui.activity.MyInviteActivity", "FRAGMENT_TAG_INDEX", "FRAGMENT_TAG_CASH"},
            {24, "", "my.ui.activity.WithdrawActivity", null, null},
            {25, "", "my.ui.activity.AddressActivity", null, null},
            {26, "", "my.ui.activity.UserInfoActivity", null, null},
            {32, "", "my.ui.activity.CollectActivity", null, null},
            {33, "", "my.ui.activity.TrackActivity", null, null},
            {35, "", "my.ui.activity.MyCouponActivity", "ACTION_TYPE", 1},
            {36, "", "my.ui.activity.MyCouponActivity", "ACTION_TYPE", 0},
            {42, "", "main.ui.activity.CustomerServiceActivity", null, null},
            {43, "", "my.ui.activity.AddAddressActivity", null, null},
            {45, "", "shopping.ui.activity.ShopCartActivity", null, null},
    };

    /**
     * One main screen per test, built in setUp and destroyed in tearDown. Every jump uses it as
     * its context.
     */
    private ActivityController<MainActivity> host;
    private MainActivity main;

    @Before
    public void setUp() {
        StartTest.opened.clear();
        StartTest.freshProcess();
        BaseApplication.getSpUtil().putBoolean("AGREE_PROTOCOL", true);
        host = Robolectric.buildActivity(MainActivity.class).setup();
        // The loop after this drains the intents the screen fires on start, so each jump's intent
        // is the next one taken.
        main = host.get();
        while (AppRun.nextStarted() != null) ; // its storage permission request
    }

    @After
    public void tearDown() {
        host.pause().stop().destroy();
    }

    /** Jumps to each row's type and checks that its screen starts with the extra and comes up. */
    private void opensAll(Object[][] rows) throws Exception {
        for (Object[] row : rows) {
            ActivityJumpUtils.jump(main, (int) row[0], (String) row[1], false);
            Intent i = AppRun.nextStarted();
            String what = "type " + row[0];
            // Row class names are relative to the app package.
            assertEquals(what, "com.garvolix.mall." + row[2], i.getComponent().getClassName());
            // Rows without an extra check only the class. Values compare as boxed objects, so the
            // type must match too: CATEGORY_KEY is the string "5", not the int.
            if (row[3] != null) assertEquals(what, row[4], i.getExtras().get((String) row[3]));
            // Building the target from that exact intent runs its onCreate with those extras.
            // isFinishing being false means it kept them and did not close. finish() releases it
            // before the next row.
            Activity target = Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup().get();
            assertFalse(what, target.isFinishing());
            target.finish();
        }
    }

    @Test
    public void jumpsOpenTheirScreensWithTheirExtras() throws Exception {
        opensAll(OPEN);
    }

    @Test
    public void loginGatedJumpsOpenLoginForAGuestAndTheirScreensAfterLogin() throws Exception {
        for (Object[] row : LOGIN) {
            ActivityJumpUtils.jump(main, (int) row[0], (String) row[1], false);
            // For a guest, every gated type starts only LoginActivity. The null check shows
            // nothing else started after it.
            assertEquals("type " + row[0], LoginActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());
            assertNull(AppRun.nextStarted());
        }
        // After login, the same rows must open their own screens.
        AppRun.login("13900000907");
        opensAll(LOGIN);
    }

    @Test
    public void dialogsLinksAndEventsOfTheRouter() {
        // Type 1 shows a ConfirmDialog holding the content field of its data.
        ActivityJumpUtils.jump(main, 1, "{\"title\":\"Hi\",\"content\":\"Sale starts at 10\"}", false);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof ConfirmDialog);
        assertTrue(AppRun.texts(d.getWindow().getDecorView()).contains("Sale starts at 10"));
        ActivityJumpUtils.jump(main, 18);
        assertTrue(ShadowDialog.getLatestDialog() instanceof InputInviteDialog);
        ActivityJumpUtils.jump(main, 29);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProtocolWebDialog);
        // Type 3 hands the url to an ACTION_VIEW intent instead of an in-app screen.
        ActivityJumpUtils.jump(main, 3, "{\"url\":\"http://localhost/page/x\"}", false);
        Intent web = AppRun.nextStarted();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://localhost/page/x", web.getDataString());
        List<Object> events = new ArrayList<>();
        Observer<Object> listener = events::add;
        // The listener is attached only around the jump, so events holds exactly what type 5
        // posts: its raw data string.
        LiveEventBus.get("PAYTM_RECHARGE_EVENT").observeForever(listener);
        ActivityJumpUtils.jump(main, 5, "{\"id\":3}", false);
        LiveEventBus.get("PAYTM_RECHARGE_EVENT").removeObserver(listener);
        assertEquals(List.of("{\"id\":3}"), events);
        // Type 9 starts nothing from here.
        ActivityJumpUtils.jump(main, 9);
        assertNull(AppRun.nextStarted());
    }
}
