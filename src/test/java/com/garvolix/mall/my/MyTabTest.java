package com.garvolix.mall.my;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.garvolix.mall.AppRun;
import com.garvolix.mall.R;
import com.garvolix.mall.TestApp;
import com.garvolix.mall.main.base.BaseRetrofit;
import com.garvolix.mall.main.impl.ApiService;
import com.garvolix.mall.main.ui.activity.LoginActivity;
import com.garvolix.mall.main.ui.activity.MainActivity;
import com.garvolix.mall.main.ui.activity.MsgManagerActivity;
import com.garvolix.mall.main.ui.activity.StartActivity;
import com.garvolix.mall.main.utils.ActivityJumpUtils;
import com.garvolix.mall.my.model.UserInfoModel;
import com.garvolix.mall.my.ui.activity.AddressActivity;
import com.garvolix.mall.order.ui.activity.MyOrderActivtiy;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import mallserver.MallServer;

/** J38: the Me tab for a user and for a guest, and a login that has expired. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class, qualifiers = "w360dp-h640dp-xhdpi")
public class MyTabTest {
    private static final String PHONE = "13800000381";

    /** Adds an address and leaves an unpaid order of one item, as checkout does. */
    static int unpaidOrder(ApiService api) throws Exception {
        Map<String, Object> a = new HashMap<>();
        a.put("name", "Li Lei");
        a.put("phone", "13912345678");
        a.put("province", "44");
        a.put("city", "4401");
        a.put("district", "440106");
        a.put("town", "440106001");
        a.put("address", "1 Tianhe Road");
        a.put("default", 1);
        api.addAddress(a).blockingFirst();
        int addressId = api.getAddress().blockingFirst().getData().get(0).getId();
        JSONArray items = new JSONArray("[{\"skuId\":101,\"amount\":1}]");
        double money = api.confirmOrder(items, addressId).blockingFirst().getData().getMoney();
        return api.orderPay(addressId, items, 1, 0, 0, money).blockingFirst().getCode();
    }

    @Test
    public void meTabShowsUserCountsOrdersMenuAndBanner() throws Exception {
        AppRun.login(PHONE);
        ApiService api = BaseRetrofit.getApiService();
        api.addCollect(1, 101).blockingFirst();
        api.addFoot(1).blockingFirst();
        api.addFoot(2).blockingFirst();
        assertEquals(200, unpaidOrder(api));
        Robolectric.buildActivity(StartActivity.class).setup();
        MainActivity main = AppRun.follow(MainActivity.class, 15000);
        main.findViewById(R.id.home_tab_layout_my).performClick();
        View root = main.getWindow().getDecorView();
        String name = MallServer.userState(PHONE).get("name").getAsString();
        AppRun.until("Me tab filled", 20000, () -> main.findViewById(R.id.my_tv_name) != null
                && MyUi.text(root, R.id.my_tv_name).equals(name) && ((ViewGroup) main.findViewById(R.id.my_layout_banner)).getChildCount() == 1);
        assertEquals("1", MyUi.text(root, R.id.my_tv_collect));
        assertEquals("2", MyUi.text(root, R.id.my_tv_footprint));
        assertEquals("1", MyUi.text(root, R.id.my_tv_pending_payment_num));
        assertEquals(View.VISIBLE, main.findViewById(R.id.my_tv_pending_payment_num).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.my_tv_pending_ship_num).getVisibility());
        assertEquals(2, ((ViewGroup) main.findViewById(R.id.my_layout_menu)).getChildCount());
        MyUi.tap(root, "Messages");
        AppRun.follow(MsgManagerActivity.class, 5000);
        main.findViewById(R.id.my_layout_pending_payment).performClick();
        Intent orders = AppRun.nextStarted();
        assertEquals(MyOrderActivtiy.class.getName(), orders.getComponent().getClassName());
        assertEquals(1, orders.getIntExtra("FRAGMENT_INDEX", -1));
    }

    /** A guest sees the login row, "--" counts and the server's menu; a gated shortcut opens login. */
    @Test
    public void guestSeesLoginViewAndMenu() {
        MainActivity main = MyUi.meTab();
        View root = main.getWindow().getDecorView();
        assertEquals(View.VISIBLE, main.findViewById(R.id.my_login_layout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.my_avatar_layout).getVisibility());
        assertEquals("--", MyUi.text(root, R.id.my_tv_coupon));
        assertEquals(2, ((ViewGroup) main.findViewById(R.id.my_layout_menu)).getChildCount());
        main.findViewById(R.id.my_layout_collect).performClick();
        assertEquals(LoginActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());
    }

    /** A session the server has ended: the next request answers 401, the app drops the user and the tabs show the guest state. */
    @Test
    public void expiredLoginTurnsGuest() {
        AppRun.login(PHONE);
        MainActivity main = MyUi.meTab();
        assertEquals(View.GONE, main.findViewById(R.id.my_login_layout).getVisibility());
        MallServer.expireSessions(PHONE);
        com.garvolix.mall.main.model.BaseModel bm = BaseRetrofit.getApiService().getAddress().blockingFirst();
        System.out.println("DBG direct " + bm.getCode() + " " + bm.getMessage());
        ActivityJumpUtils.jump(main, 25);
        AddressActivity ad = AppRun.follow(AddressActivity.class, 5000);
        AppRun.step(3000);
        System.out.println("DBG logined " + UserInfoModel.isLogined() + " state " + ((ViewGroup) ad.findViewById(R.id.include_state_layout)).getChildCount() + " toast " + MyUi.toast() + " st " + org.robolectric.util.ReflectionHelpers.getField(org.robolectric.util.ReflectionHelpers.getField(ad, "mPresenter"), "mCurrState") + " rv " + ((androidx.recyclerview.widget.RecyclerView) ad.findViewById(R.id.address_rv)).getAdapter());
        AppRun.until("user dropped", 10000, () -> !UserInfoModel.isLogined());
        AppRun.until("Me tab as guest", 10000, () -> main.findViewById(R.id.my_login_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, main.findViewById(R.id.home_no_login_layout).getVisibility());
    }
}
