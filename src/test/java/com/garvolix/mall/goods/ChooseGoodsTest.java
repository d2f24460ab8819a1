/*
 * Robolectric tests of the spec-choice dialog opened from goods detail, run against MallServer.
 * Each test logs in its own phone number and opens a goods item through GoodsInfoTest.open. It
 * then opens the dialog with choose, picks spec values with label and presses the dialog's buttons
 * with tap. Finally it checks the dialog's text, the user's cart as the server holds it (read
 * through cart), or the intents the app started. choose and tap step the looper after each click
 * so the dialog's handlers and server replies have run before anything is asserted.
 */
package com.garvolix.mall.goods;

import static com.garvolix.mall.goods.GoodsInfoTest.open;
import static com.garvolix.mall.goods.GoodsInfoTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;


import com.garvolix.mall.AppRun;
import com.garvolix.mall.R;
import com.garvolix.mall.TestApp;
import com.garvolix.mall.goods.ui.activity.GoodsInfoActivity;
import com.garvolix.mall.goods.ui.dialog.ChooseGoodsDialog;
import com.garvolix.mall.main.ui.view.LabelsView;
import com.garvolix.mall.order.ui.activity.OrderConfirmActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import mallserver.MallServer;

/** Picking a spec in ChooseGoodsDialog from goods detail: buy now, add to cart (a cart line's SKU change: shopping/CartTest). */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class, qualifiers = "w360dp-h640dp-xhdpi")
public class ChooseGoodsTest {
    /** The dialog the button opens. */
    static Dialog choose(Activity a, int button) {
        // Works for both detail buttons, add to cart and buy now. The button pressed here decides
        // what the dialog's buy button does later: from add to cart it fills the cart, from buy
        // now it opens order confirm.
        a.findViewById(button).performClick();
        AppRun.step(50);
        Dialog d = ShadowDialog.getLatestDialog();
        // The latest dialog is read back rather than handed over, so this fails at once if the
        // click opened some other dialog or none.
        assertTrue(d instanceof ChooseGoodsDialog);
        return d;
    }

    /** The label of value i in spec group g of the dialog. */
    static TextView label(Dialog d, int g, int i) {
        ViewGroup groups = d.findViewById(R.id.choose_goods_sku_layout);
        // The cast expects the LabelsView of group g at child g*2+1, with one other child ahead of
        // each group: group 0 is child 1 and group 1 is child 3. i then indexes the values inside
        // that LabelsView.
        return (TextView) ((LabelsView) groups.getChildAt(g * 2 + 1)).getChildAt(i);
    }

    static void tap(Dialog d, int id) {
        d.findViewById(id).performClick();
        AppRun.step(50);
    }

    static JsonArray cart(String phone) {
        // Reads the cart from the server's state for that user, so assertions see what was saved
        // rather than what the screen shows.
        return MallServer.userState(phone).getAsJsonArray("cart");
    }

    @Test
    public void choosingValuesPicksSkuAndAddsItToCart() {
        AppRun.login("13812020001");
        GoodsInfoActivity a = open(2);
        Dialog d = choose(a, R.id.goods_btn_add_shopping);
        // The first value of each group is already picked when the dialog opens, so the tips name
        // Black and 41 mm before any click.
        assertEquals("Black>41 mm", ((TextView) d.findViewById(R.id.choose_goods_tv_tips)).getText().toString());
        label(d, 0, 1).performClick();
        label(d, 1, 1).performClick();
        assertEquals("Silver>45 mm", ((TextView) d.findViewById(R.id.choose_goods_tv_tips)).getText().toString());
        assertEquals("¥649.00", ((TextView) d.findViewById(R.id.choose_goods_tv_price)).getText().toString());
        // choose_goods_btn_add raises the quantity from 1 to 2. choose_goods_btn_buy then
        // confirms, and since the dialog came from add to cart it puts SKU 204 in the cart with
        // that quantity.
        tap(d, R.id.choose_goods_btn_add);
        tap(d, R.id.choose_goods_btn_buy);
        AppRun.until("dialog closed", 5000, () -> !d.isShowing());
        JsonObject line = cart("13812020001").get(0).getAsJsonObject();
        assertEquals(204, line.get("skuId").getAsInt());
        assertEquals(2, line.get("number").getAsInt());
        // The badge counts cart lines: one line here, not the quantity of 2.
        assertEquals("1", text(a, R.id.goods_tv_shop_cart_count));
        // Once the dialog closes, the detail page turns to the chosen SKU and shows its price.
        AppRun.until("detail of the chosen SKU", 5000, () -> "¥649.00".equals(text(a, R.id.goods_tv_price)));
    }

    @Test
    public void buyNowOpensOrderConfirmWithTheItem() {
        AppRun.login("13812020002");
        GoodsInfoActivity a = open(1);
        Dialog d = choose(a, R.id.goods_btn_buy);
        label(d, 0, 1).performClick();
        tap(d, R.id.choose_goods_btn_buy);
        // A one-element array lets the lambda below keep the intent it finds.
        Intent[] found = new Intent[1];
        AppRun.until("order confirm", 5000, () -> {
            // Drains every intent started so far, since other activities may start before order
            // confirm; the last match wins.
            for (Intent i; (i = AppRun.nextStarted()) != null; )
                if (i.getComponent().getClassName().equals(OrderConfirmActivity.class.getName())) found[0] = i;
            return found[0] != null;
        });
        // Only the chosen SKU is passed as items: 102, for the second value of group 0, with the
        // default amount 1.
        assertEquals("{\"skuId\":102,\"amount\":1}", found[0].getStringExtra(OrderConfirmActivity.ACTION_ITEMS));
        assertTrue(found[0].hasExtra(OrderConfirmActivity.ACTION_DATA));
    }

    @Test
    public void quantityStaysWithinLimitAndSoldOutValueCannotBePicked() {
        AppRun.login("13812020003");
        GoodsInfoActivity a = open(5);
        Dialog d = choose(a, R.id.goods_btn_add_shopping);
        TextView navy = label(d, 0, 1);
        // A false optional tag marks the value as not pickable, here the sold-out second value of
        // goods 5, so clicking it leaves it unselected.
        assertFalse((Boolean) navy.getTag(R.id.tag_key_optional));
        navy.performClick();
        assertFalse(navy.isSelected());
        // Three taps from the starting quantity 1 would reach 4, but the count stops at 2, the
        // most this goods item allows.
        for (int i = 0; i < 3; i++) tap(d, R.id.choose_goods_btn_add);
        assertEquals("2", ((EditText) d.findViewById(R.id.choose_goods_edt_num)).getText().toString());
    }

    @Test
    public void serverRefusalIsShownAndGuestIsSentToLogin() {
        AppRun.login("13812020004");
        GoodsInfoActivity a = open(3);
        Dialog d = choose(a, R.id.goods_btn_add_shopping);
        // Stock is cut only after the dialog has loaded, so the app still offers the purchase and
        // the refusal has to come from the server.
        MallServer.setStock(301, 0);
        tap(d, R.id.choose_goods_btn_buy);
        AppRun.until("refusal toast", 5000, () -> AppRun.toast().startsWith("Only 0 left"));
        // Stock goes back to 200 right away because the server's data lives on across the tests of
        // a run.
        MallServer.setStock(301, 200);
        assertTrue(d.isShowing());
        assertEquals(0, cart("13812020004").size());
        // Clearing the stored user makes the app act as a guest: the quantity tap is not applied
        // and LoginActivity is started instead.
        com.garvolix.mall.my.model.UserInfoModel.setUserInfoBean(null);
        tap(d, R.id.choose_goods_btn_add);
        assertEquals("1", ((EditText) d.findViewById(R.id.choose_goods_edt_num)).getText().toString());
        Intent i = AppRun.nextStarted();
        assertTrue(i.getComponent().getClassName().endsWith("LoginActivity"));
    }
}
