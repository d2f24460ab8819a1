/*
 * Robolectric tests of the Me tab inside MainActivity, for a logged-in user, for a guest and for a
 * session the server has ended. Each test seeds state through MallServer or the app's own
 * ApiService, opens MainActivity and switches to the Me tab. It then polls with AppRun.until until
 * the asynchronously loaded views match, and asserts on counts, badges, the menu and the screens
 * that taps start. MallServer is read and changed directly, both to know the expected values and
 * to make payment or session expiry happen outside the app. ProfileTest.openProfile and the MyUi
 * helpers are shared with the other tests in this package.
 */
package com.garvolix.mall.my;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.garvolix.mall.AppRun;
import com.garvolix.mall.R;
import com.garvolix.mall.TestApp;
import com.garvolix.mall.order.OrderUi;
import com.garvolix.mall.main.base.BaseRetrofit;
import com.garvolix.mall.main.impl.ApiService;
import com.garvolix.mall.main.ui.activity.LoginActivity;
import com.garvolix.mall.main.ui.activity.MainActivity;
import com.garvolix.mall.main.ui.activity.MsgManagerActivity;
import com.garvolix.mall.main.ui.activity.StartActivity;
import com.garvolix.mall.my.model.UserInfoModel;
import com.garvolix.mall.my.ui.activity.UserInfoActivity;
import com.garvolix.mall.my.ui.dialog.ChangeNameDialog;
import com.garvolix.mall.order.model.OrderChangeModel;
import com.garvolix.mall.order.ui.activity.MyOrderActivtiy;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import mallserver.MallServer;

/** The Me tab for a user and for a guest, and a login that has expired. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class, qualifiers = "w360dp-h640dp-xhdpi")
public class MyTabTest {

    @Test
    public void meTabShowsUserCountsOrdersMenuAndBanner() throws Exception {
        String phone = "13800000381";
        // Logging in comes first, so the collect, footprint and order calls below act for this
        // account and show up in its Me tab counts.
        AppRun.login(phone);
        ApiService api = BaseRetrofit.getApiService();
        // One collect and two footprints are what make the later counts read "1" and "2".
        api.addCollect(1, 101).blockingFirst();
        api.addFoot(1).blockingFirst();
        api.addFoot(2).blockingFirst();
        // One unpaid order, so the pending-payment badge should read "1" and the pending-ship
        // badge should stay hidden.
        int orderId = OrderUi.order(OrderUi.address("Li Lei"), 101, 1);
        Robolectric.buildActivity(StartActivity.class).setup();
        // The test relies on StartActivity leading on to MainActivity within 15 seconds.
        MainActivity main = AppRun.follow(MainActivity.class, 15000);
        main.findViewById(R.id.home_tab_layout_my).performClick();
        View root = main.getWindow().getDecorView();
        // The expected name is read from the server, so the check holds whatever name the server
        // gave this account.
        String name = MallServer.userState(phone).get("name").getAsString();
        // The null check guards the time before the Me tab's layout exists. The wait also needs
        // exactly one banner child, so the counts below are read only after the tab's data has
        // arrived.
        AppRun.until("Me tab filled", 20000, () -> main.findViewById(R.id.my_tv_name) != null
                && MyUi.text(root, R.id.my_tv_name).equals(name) && ((ViewGroup) main.findViewById(R.id.my_layout_banner)).getChildCount() == 1);
        assertEquals("1", MyUi.text(root, R.id.my_tv_collect));
        assertEquals("2", MyUi.text(root, R.id.my_tv_footprint));
        assertEquals("1", MyUi.text(root, R.id.my_tv_pending_payment_num));
        assertEquals(View.VISIBLE, main.findViewById(R.id.my_tv_pending_payment_num).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.my_tv_pending_ship_num).getVisibility());
        // Two menu rows are expected, matching the menu the server returns for this account.
        assertEquals(2, ((ViewGroup) main.findViewById(R.id.my_layout_menu)).getChildCount());
        MallServer.markOrderPaid(orderId); // paid elsewhere: the order screens then post ORDER_LIST_CHANGE
        OrderChangeModel paid = new OrderChangeModel();
        paid.type = OrderChangeModel.TYPE_PAY;
        // No order screen is open to post the change event, so the test posts a pay-type
        // OrderChangeModel itself.
        LiveEventBus.get("ORDER_LIST_CHANGE").post(paid);
        // Leaving the Me tab and coming back, with a 100 ms step between the clicks, is what the
        // test relies on to see refreshed badges.
        main.findViewById(R.id.home_tab_layout_home).performClick();
        AppRun.step(100);
        main.findViewById(R.id.home_tab_layout_my).performClick();
        // After payment the order moves from pending payment to pending ship, so the ship badge
        // appears and the payment badge goes back to GONE.
        AppRun.until("badges refreshed", 10000, () -> main.findViewById(R.id.my_tv_pending_ship_num).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.my_tv_pending_payment_num).getVisibility());
        MyUi.tap(root, "Messages");
        AppRun.follow(MsgManagerActivity.class, 5000);
        main.findViewById(R.id.my_layout_pending_payment).performClick();
        // The -1 default below tells a missing FRAGMENT_INDEX extra apart from the expected index
        // 1.
        Intent orders = AppRun.nextStarted();
        assertEquals(MyOrderActivtiy.class.getName(), orders.getComponent().getClassName());
        assertEquals(1, orders.getIntExtra("FRAGMENT_INDEX", -1));
    }

    /** A guest sees the login row, "--" counts and the server's menu; a gated shortcut opens login. */
    @Test
    public void guestSeesLoginViewAndMenu() {
        // No login happens here, so meTab loads the tab as a guest.
        MainActivity main = MyUi.meTab();
        View root = main.getWindow().getDecorView();
        assertEquals(View.VISIBLE, main.findViewById(R.id.my_login_layout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.my_avatar_layout).getVisibility());
        assertEquals("--", MyUi.text(root, R.id.my_tv_coupon));
        assertEquals(2, ((ViewGroup) main.findViewById(R.id.my_layout_menu)).getChildCount());
        main.findViewById(R.id.my_layout_collect).performClick();
        // A shortcut that needs login starts LoginActivity rather than the collect list.
        assertEquals(LoginActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());
    }

    /** A session the server has ended: renaming on the profile answers 401, the app drops the user and the tabs turn guest. */
    @Test
    public void expiredLoginTurnsGuest() {
        String phone = "13800000383";
        AppRun.login(phone);
        MainActivity main = MyUi.meTab();
        // The profile is opened while the session is still valid, so it loads normally before the
        // server ends the session.
        UserInfoActivity profile = ProfileTest.openProfile(main);
        MallServer.expireSessions(phone);
        profile.findViewById(R.id.user_info_name_layout).performClick();
        ChangeNameDialog dialog = MyUi.dialog(ChangeNameDialog.class);
        ((EditText) dialog.findViewById(R.id.dialog_et_change_name)).setText("Neo");
        dialog.findViewById(R.id.dialog_btn_change_name).performClick();
        // Three waits in order: the user state is cleared, the refusal toast appears, and the Me
        // tab switches to its login row.
        AppRun.until("user dropped", 10000, () -> !UserInfoModel.isLogined());
        AppRun.until("refusal shown", 5000, () -> "Please log in".equals(AppRun.toast()));
        AppRun.until("Me tab as guest", 10000, () -> main.findViewById(R.id.my_login_layout).getVisibility() == View.VISIBLE);
        // The home tab's no-login layout is also visible, so more than the Me tab follows the
        // dropped user.
        assertEquals(View.VISIBLE, main.findViewById(R.id.home_no_login_layout).getVisibility());
    }
}
