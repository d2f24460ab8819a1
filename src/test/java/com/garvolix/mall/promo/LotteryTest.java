package com.garvolix.mall.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garvolix.mall.AppRun;
import com.garvolix.mall.R;
import com.garvolix.mall.TestApp;
import com.garvolix.mall.lottery.ui.activity.LotteryActivity;
import com.garvolix.mall.lottery.ui.dialog.LotteryShareDialog;
import com.garvolix.mall.main.utils.ActivityJumpUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import mallserver.MallServer;

/** J25 lucky wheel (jump 37): config, a spin the server decides, result dialog, share, barrage. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class, qualifiers = "w360dp-h640dp-xhdpi")
public class LotteryTest {
    static final String PHONE = "13900000025";

    static LotteryActivity open() {
        ActivityJumpUtils.jump(CouponsTest.host(), 37);
        LotteryActivity a = AppRun.follow(LotteryActivity.class, 10000);
        TextView count = a.findViewById(R.id.lottery_tv_count);
        AppRun.until("wheel config", 10000, () -> count.getText().toString().startsWith("Draws left"));
        return a;
    }

    @Test
    public void spinWinsSharesAndShowsWinner() {
        AppRun.login(PHONE);
        LotteryActivity a = open();
        assertEquals("Draws left: 1", ((TextView) a.findViewById(R.id.lottery_tv_count)).getText().toString());
        MallServer.forceNextPrize(2);
        a.findViewById(R.id.lottery_iv_turntable_pointer).performClick();
        AppRun.until("result dialog", 30000, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("You won Aurora earbuds! Set an address in your records",
                ((TextView) d.findViewById(R.id.dialog_tv_content)).getText().toString());
        assertEquals("Draws left: 0", ((TextView) a.findViewById(R.id.lottery_tv_count)).getText().toString());
        JsonObject rec = MallServer.userState(PHONE).getAsJsonArray("lottery").get(0).getAsJsonObject();
        assertEquals("Aurora earbuds", rec.get("title").getAsString());
        assertEquals(1, rec.get("isWin").getAsInt());
        AppRun.until("winner in the barrage", 20000, () -> AppRun.texts(a.findViewById(R.id.lottery_layout_barrage)).contains("won Aurora earbuds"));

        d.findViewById(R.id.dialog_btn_left).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.lottery_share_layout).getVisibility());
        a.findViewById(R.id.share_goods_layout_more).performClick();
        Intent send = AppRun.nextStarted();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("page/lottery?invite="));

        AppRun.step(100); // ButterKnife takes one click per frame
        a.findViewById(R.id.btn_share).performClick();
        LotteryShareDialog share = AppRun.follow(LotteryShareDialog.class, 5000);
        assertTrue(share.getIntent().getStringExtra("ACTION_SHARE_URL").endsWith("img/qr-lottery.png"));
    }
}
