/*
 * Tests the address book screen: listing addresses seeded on the mall server, setting a default,
 * deleting with confirmation, and picking an address when the book is opened for a choice. Helpers
 * read the server's address array and wait for the list to hold an exact number of laid-out rows
 * before rows are touched by index. In picking mode a tapped row is posted on LiveEventBus under a
 * key chosen by the intent extras, and the book finishes, so tests observe the bus rather than the
 * screen.
 */
package com.garvolix.mall.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garvolix.mall.AppRun;
import com.garvolix.mall.R;
import com.garvolix.mall.TestApp;
import com.garvolix.mall.lottery.model.LottRecordAddressModel;
import com.garvolix.mall.main.ui.dialog.ConfirmDialog;
import com.garvolix.mall.my.model.AddressModel;
import com.garvolix.mall.my.ui.activity.AddressActivity;
import com.garvolix.mall.my.ui.activity.UserInfoActivity;
import com.google.gson.JsonArray;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import mallserver.MallServer;

/** The address book (jump 25): list, set default, delete, pick one for an order or a prize. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class, qualifiers = "w360dp-h640dp-xhdpi")
public class AddressBookTest {
    static JsonArray serverAddresses(String phone) {
        return MallServer.userState(phone).getAsJsonArray("addresses");
    }

    /**
     * Waits until both the adapter count and the laid-out child count equal n, so getChildAt
     * indices are valid and stale rows from before a change are not read.
     */
    static RecyclerView rows(AddressActivity book, int n) {
        RecyclerView rv = book.findViewById(R.id.address_rv);
        AppRun.until(n + " rows", 10000, () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == n && rv.getChildCount() == n);
        return rv;
    }

    @Test
    public void listSetDefaultAndDeleteFromProfile() {
        String phone = "13800000411";
        AppRun.login(phone);
        MyUi.addAddress("Li Lei", "44", "4401", "440106", "440106001");
        MyUi.addAddress("Han Mei", "33", "3301", "330106", "");
        MyUi.meTab().findViewById(R.id.my_tv_name).performClick();
        UserInfoActivity profile = AppRun.follow(UserInfoActivity.class, 5000);
        // The profile shows "View" for its address row once it has loaded.
        AppRun.until("profile", 10000, () -> MyUi.text(profile.getWindow().getDecorView(), R.id.user_info_tv_address).equals("View"));
        profile.findViewById(R.id.user_info_address_layout).performClick();
        AddressActivity book = AppRun.follow(AddressActivity.class, 5000);
        // The address added last is shown in the first row.
        View han = rows(book, 2).getChildAt(0);
        assertEquals("Han Mei", MyUi.text(han, R.id.order_detail_address_tv_user));
        // The second address has an empty town, so its line joins only three parts.
        assertEquals("ZhejiangHangzhouXihu", MyUi.text(han, R.id.order_detail_address_tv_address_1));
        assertEquals(View.GONE, han.findViewById(R.id.order_detail_address_tv_default_tips).getVisibility());
        han.findViewById(R.id.item_iv_default).performClick();
        // Setting a default is confirmed on the server and by the tip appearing on the first row
        // after the list reloads.
        AppRun.until("Han Mei is default", 10000, () -> serverAddresses(phone).get(0).getAsJsonObject().get("default").getAsInt() == 1
                && rows(book, 2).getChildAt(0).findViewById(R.id.order_detail_address_tv_default_tips).getVisibility() == View.VISIBLE);
        assertEquals(0, serverAddresses(phone).get(1).getAsJsonObject().get("default").getAsInt());

        AppRun.step(50);
        // Deleting asks through a confirm dialog whose right button goes ahead.
        rows(book, 2).getChildAt(1).findViewById(R.id.item_iv_delete).performClick();
        MyUi.dialog(ConfirmDialog.class).findViewById(R.id.dialog_btn_right).performClick();
        AppRun.until("Li Lei deleted", 10000, () -> serverAddresses(phone).size() == 1);
        assertEquals("Han Mei", MyUi.text(rows(book, 1).getChildAt(0), R.id.order_detail_address_tv_user));
    }

    /** Opened with CHANGE_ADDRESS (checkout, order detail, lottery record), a tap picks the address and closes the book. */
    @Test
    public void pickForOrderAndForPrize() {
        String phone = "13800000412";
        AppRun.login(phone);
        MyUi.addAddress("Li Lei", "44", "4401", "440106", "440106001");
        int id = serverAddresses(phone).get(0).getAsJsonObject().get("id").getAsInt();
        List<Object> picked = new ArrayList<>();
        // Observing forever collects every posted payload in order, whichever key it is posted on.
        LiveEventBus.get("CHANGE_ADDRESS", AddressModel.DataBean.class).observeForever(picked::add);
        LiveEventBus.get("LOTTERY_RECORD_ADDRESS", LottRecordAddressModel.class).observeForever(picked::add);
        Intent forOrder = new Intent(RuntimeEnvironment.getApplication(), AddressActivity.class).putExtra("ADDRESS_ACTION", "CHANGE_ADDRESS");
        AddressActivity book = Robolectric.buildActivity(AddressActivity.class, forOrder).setup().get();
        rows(book, 1).getChildAt(0).findViewById(R.id.order_detail_address_layout).performClick();
        // Picking finishes the book at once; the short step below lets the bus deliver to the
        // observer.
        assertTrue(book.isFinishing());
        AppRun.step(100);
        assertEquals(id, ((AddressModel.DataBean) picked.get(0)).getId());

        // With the extra record id the pick is posted as a lottery record address carrying both
        // ids; the cast at index 1 holds only if that model is the next payload to reach the list.
        AddressActivity forPrize = Robolectric.buildActivity(AddressActivity.class, new Intent(forOrder).putExtra("LOTTERY_RECORD_ID", 77)).setup().get();
        rows(forPrize, 1).getChildAt(0).findViewById(R.id.order_detail_address_layout).performClick();
        AppRun.step(100);
        LottRecordAddressModel prize = (LottRecordAddressModel) picked.get(1);
        assertEquals(id, prize.getAddressId());
        assertEquals(77, prize.getLottRecordId());
    }
}
