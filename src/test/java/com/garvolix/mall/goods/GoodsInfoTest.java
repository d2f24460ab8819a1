/*
 * Robolectric tests of the goods detail screen against MallServer, plus the helpers open and text
 * that the other goods tests import. open starts the detail the way the app does, through
 * ActivityJumpUtils.jump with type 12 from a plain host activity, then waits until the server's
 * data fills the name. Tests that change a user's state call login first, which stores the phone
 * so user() can read that user's state back from the server after each action. The tests cover
 * what the detail shows, coupons, favourites from the detail and from pre-sale cards, pre-sale
 * reminders and arrival notices.
 */
package com.garvolix.mall.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvolix.mall.AppRun;
import com.garvolix.mall.R;
import com.garvolix.mall.TestApp;
import com.garvolix.mall.goods.model.GoodsInfoModel;
import com.garvolix.mall.goods.ui.activity.GoodsInfoActivity;
import com.garvolix.mall.goods.ui.dialog.GoodsServiceTipsDialog;
import com.garvolix.mall.goods.ui.dialog.ReceiveCouponDialog;
import com.garvolix.mall.main.impl.BaseHttpCallBack;
import com.garvolix.mall.main.model.BaseModel;
import com.garvolix.mall.main.ui.dialog.BannerDialog;
import com.garvolix.mall.main.utils.ActivityJumpUtils;

import org.junit.Test;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import mallserver.MallServer;
import com.google.gson.JsonObject;
import android.app.NotificationManager;
import static org.robolectric.Shadows.shadowOf;
import com.garvolix.mall.main.ui.dialog.OpenPushDialog;

/** Goods detail: opened by jump 12 as the app's cards and links do. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class, qualifiers = "w360dp-h640dp-xhdpi")
public class GoodsInfoTest {
    /** Each test has its own user: the server lives on across the tests of a run. */
    String phone;

    /**
     * Stores the phone before logging in so user() reads the same account the app is using.
     */
    void login(String p) {
        phone = p;
        AppRun.login(p);
    }

    /** Jump 12 from a screen of the app, then the detail as Android brings it up, filled from the server. */
    static GoodsInfoActivity open(int id) {
        // A bare activity set up by Robolectric serves as the screen the jump starts from.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The jump data is JSON holding the goods id, so open(2) sends {"id":2}.
        ActivityJumpUtils.jump(host, 12, "{\"id\":" + id + "}", false);
        GoodsInfoActivity a = AppRun.follow(GoodsInfoActivity.class, 5000);
        TextView name = a.findViewById(R.id.goods_tv_name);
        // The name is empty until the detail request has answered, so a non-empty name means the
        // page is filled.
        AppRun.until("goods detail", 10000, () -> name.getText().length() > 0);
        return a;
    }

    /**
     * Reads a TextView of any activity as a String; the other goods tests import it.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void detailShowsGoodsAdServicesAndLeavesFootprint() {
        login("13812010001");
        GoodsInfoActivity a = open(2);
        assertEquals("Pulse smart watch", text(a, R.id.goods_tv_name));
        assertEquals("¥599.00", text(a, R.id.goods_tv_price));
        assertEquals("¥699.00", text(a, R.id.goods_tv_original));
        // The picture index starts on the first of two pictures.
        assertEquals("1/2", text(a, R.id.goods_info_tv_pic_index));
        assertEquals("Reviews (2)", text(a, R.id.goods_comment_tv_num));
        assertEquals("Positive rate 50%", text(a, R.id.goods_comment_tv_praise_rate));
        RecyclerView comments = a.findViewById(R.id.goods_comment_rv);
        assertEquals(2, comments.getAdapter().getItemCount());
        ViewGroup discounts = a.findViewById(R.id.goods_layout_coupons);
        assertEquals(3, discounts.getChildCount());
        discounts.getChildAt(0).performClick();
        android.content.Intent search = AppRun.nextStarted();
        // Tapping the first discount row starts a search filtered by that discount, with STATE_KEY
        // 3 and C_VALUE_KEY 1.
        assertEquals(3, search.getIntExtra("STATE_KEY", 0));
        assertEquals(1, search.getIntExtra("C_VALUE_KEY", 0));
        // The popup ad arrives on its own after the page loads. It is dismissed first so that the
        // next latest dialog is the service tips and not the ad.
        AppRun.until("popup ad", 5000, () -> ShadowDialog.getLatestDialog() instanceof BannerDialog);
        ShadowDialog.getLatestDialog().dismiss();
        a.findViewById(R.id.goods_layout_service).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof GoodsServiceTipsDialog);
        // Opening the detail left a footprint for goods 2 on the server, at index 0 for this fresh
        // user.
        assertEquals(2, user().getAsJsonArray("footprints").get(0).getAsJsonObject().get("productId").getAsInt());
    }

    /** A server refusal (here code 404 in the reply) reaches the caller as the server's code and message. */
    @Test
    public void missingGoodsIsRefusedWithTheServersMessage() {
        // An array lets the anonymous callback record the result. It stays null if the call
        // succeeds, and then the wait below times out.
        String[] refused = new String[1];
        // Calls the model directly, without a screen, for goods id 999, which the server does not
        // hold.
        GoodsInfoModel.getGoodsInfo(999, 0, new BaseHttpCallBack() {
            @Override
            public void onGetDataSucceed(BaseModel model) {
            }

            @Override
            public void onHttpException(int code, String message) {
                refused[0] = code + " " + message;
            }

            @Override
            public void onGetDataFailure(String message) {
                // Prefixed with failure so the assertion can tell this path from an HTTP refusal.
                refused[0] = "failure " + message;
            }
        });
        AppRun.until("refusal", 10000, () -> refused[0] != null);
        // Both the reply's code and its message reach onHttpException unchanged.
        assertEquals("404 This item no longer exists", refused[0]);
    }

    /**
     * Reads the test user's state straight from the server; phone is null in a test that did not
     * call login.
     */
    JsonObject user() {
        return MallServer.userState(phone);
    }

    @Test
    public void couponRowOpensClaimDialogAndClaimLandsInAccount() {
        login("13812010002");
        GoodsInfoActivity a = open(2);
        ViewGroup rows = a.findViewById(R.id.goods_layout_coupons);
        View couponRow = null;
        // The coupon row is found by the text of its first child rather than by position, since
        // the detail shows three discount rows.
        for (int i = 0; i < rows.getChildCount(); i++)
            if ("Coupons".contentEquals(((TextView) ((ViewGroup) rows.getChildAt(i)).getChildAt(0)).getText())) couponRow = rows.getChildAt(i);
        couponRow.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof ReceiveCouponDialog);
        RecyclerView rv = d.findViewById(R.id.dialog_receive_discount_rv);
        AppRun.until("coupons", 5000, () -> rv.getAdapter() != null && rv.getChildCount() > 0);
        TextView btn = rv.getChildAt(0).findViewById(R.id.item_coupon_btn);
        assertEquals("Get", btn.getText().toString());
        btn.performClick();
        // The claim is done once the first item's button reads Got it; the server then holds one
        // coupon for this user.
        AppRun.until("claimed", 5000, () -> "Got it".contentEquals(((TextView) rv.getChildAt(0).findViewById(R.id.item_coupon_btn)).getText()));
        assertEquals(1, user().getAsJsonArray("coupons").size());
    }

    @Test
    public void favouriteAndRemoveFromDetail() {
        login("13812010003");
        GoodsInfoActivity a = open(1);
        TextView label = a.findViewById(R.id.goods_tv_collect);
        // The favourite state shows as the label's text colour, so the starting colour is kept to
        // compare with.
        int off = label.getCurrentTextColor();
        a.findViewById(R.id.goods_layout_collect).performClick();
        AppRun.until("favourite", 5000, () -> label.getCurrentTextColor() != off);
        assertEquals(1, user().getAsJsonArray("favourites").get(0).getAsJsonObject().get("productId").getAsInt());
        AppRun.step(200);
        a.findViewById(R.id.goods_layout_collect).performClick();
        AppRun.until("unfavourite", 5000, () -> label.getCurrentTextColor() == off);
        assertEquals(0, user().getAsJsonArray("favourites").size());
    }

    @Test
    public void heartOnPreSaleCardFavouritesTheGoods() {
        login("13812010007");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Jump 41 with empty data opens the pre-sale list.
        ActivityJumpUtils.jump(host, 41, "", false);
        Activity p = AppRun.follow(com.garvolix.mall.preSale.ui.PreSaleActivity.class, 5000);
        AppRun.until("pre-sale cards", 10000, () -> p.findViewById(R.id.item_goods_btn_add) != null);
        TextView title = p.findViewById(R.id.item_goods_tv_title);
        p.findViewById(R.id.item_goods_btn_add).performClick();
        AppRun.until("favourite toast", 5000, () -> "Added to favourites".equals(AppRun.toast()));
        int id = user().getAsJsonArray("favourites").get(0).getAsJsonObject().get("productId").getAsInt();
        // The favourite's id is looked up at index id - 1, which relies on goods being stored in
        // id order starting at 1. The card's title must match that goods entry.
        assertEquals(title.getText().toString(), MallServer.data().getAsJsonArray("goods").get(id - 1).getAsJsonObject().get("title").getAsString());
    }

    @Test
    public void favouriteWithExpiredLoginChangesNothing() {
        login("13812010004");
        GoodsInfoActivity a = open(1);
        TextView label = a.findViewById(R.id.goods_tv_collect);
        int off = label.getCurrentTextColor();
        // The server now rejects this user's session, so the favourite request fails.
        MallServer.expireSessions(phone);
        a.findViewById(R.id.goods_layout_collect).performClick();
        AppRun.until("error toast", 5000, () -> "Operation failed".equals(AppRun.toast()));
        // After the failure neither the label nor the server's favourites have changed.
        assertEquals(off, label.getCurrentTextColor());
        assertEquals(0, user().getAsJsonArray("favourites").size());
    }

    @Test
    public void preSaleReminderAsksForNotificationsThenSubscribesAndCancels() {
        login("13812010005");
        GoodsInfoActivity a = open(9);
        TextView buy = a.findViewById(R.id.goods_btn_buy);
        // Goods 9 is on pre-sale, so the buy button offers a reminder instead.
        assertEquals("Remind me", buy.getText().toString());
        NotificationManager nm = a.getSystemService(NotificationManager.class);
        // With notifications turned off, the tap asks for them through OpenPushDialog and saves no
        // reminder.
        shadowOf(nm).setNotificationsEnabled(false);
        buy.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof OpenPushDialog);
        assertEquals(0, user().getAsJsonArray("reminders").size());
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(nm).setNotificationsEnabled(true);
        AppRun.step(100);
        buy.performClick();
        AppRun.until("reminder set", 5000, () -> "Cancel reminder".contentEquals(buy.getText()));
        // Reminders are stored as a kind and a goods id: presale:9 here, stock:8 for an arrival
        // notice.
        assertEquals("presale:9", user().getAsJsonArray("reminders").get(0).getAsString());
        buy.performClick();
        AppRun.until("reminder cancelled", 5000, () -> "Remind me".contentEquals(buy.getText()));
        assertEquals(0, user().getAsJsonArray("reminders").size());
    }

    @Test
    public void soldOutGoodsTakesArrivalNotice() {
        login("13812010006");
        GoodsInfoActivity a = open(8);
        TextView buy = a.findViewById(R.id.goods_btn_buy);
        // Goods 8 is sold out, so the button offers an arrival notice instead of buying.
        assertEquals("Notify me", buy.getText().toString());
        buy.performClick();
        AppRun.until("notice toast", 5000, () -> "We will notify you".equals(AppRun.toast()));
        assertEquals("stock:8", user().getAsJsonArray("reminders").get(0).getAsString());
    }

    @Test
    public void restockedGoodsCanBeBoughtAfterArrivalNoticeOnRefresh() {
        login("13812010008");
        GoodsInfoActivity a = open(8);
        TextView buy = a.findViewById(R.id.goods_btn_buy);
        buy.performClick();
        AppRun.until("notice toast", 5000, () -> "We will notify you".equals(AppRun.toast()));
        SmartRefreshLayout refresh = a.findViewById(R.id.goods_layout_refresh);
        refresh.autoRefresh();
        // After a refresh the page knows a notice is already set and disables the button.
        AppRun.until("notice set", 10000, () -> !buy.isEnabled());
        // SKU 801 of goods 8 gets stock back, so the next refresh should offer Buy now again,
        // enabled.
        MallServer.setStock(801, 5);
        AppRun.step(1000); // the refresh header closes before the next pull
        refresh.autoRefresh();
        AppRun.until("buy shown", 10000, () -> "Buy now".contentEquals(buy.getText()));
        assertTrue(buy.isEnabled());
    }
}
