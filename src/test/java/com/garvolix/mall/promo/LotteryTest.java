/*
 * Opens the lucky wheel through ActivityJumpUtils and waits until the draw count text appears,
 * then exercises it against MallServer. The first test follows a guest to login, reloads the wheel
 * through the LOGIN_SUCCESS event, and spends the single draw through the API. It then checks that
 * a fresh screen shows 0 draws and the no-chance dialog. The second test forces prize 2 and spins.
 * It checks the result dialog, the server record and the barrage, then the share text, the buy
 * jump and the poster's QR code. The QR code is read from the share dialog's URL with ImageIO and
 * decoded with ZXing.
 */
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
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.net.URL;

import javax.imageio.ImageIO;

import mallserver.MallServer;

/** Lucky wheel (jump 37): config, a spin the server decides, result dialog, share, barrage. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class, qualifiers = "w360dp-h640dp-xhdpi")
public class LotteryTest {
    static final String PHONE = "13900000025";

    static LotteryActivity open() {
        ActivityJumpUtils.jump(CouponsTest.host(), 37);
        LotteryActivity a = AppRun.follow(LotteryActivity.class, 10000);
        TextView count = a.findViewById(R.id.lottery_tv_count);
        // Both the guest's "Draws left: --" and a user's count start with this prefix, so open
        // returns once the config has been shown in either case.
        AppRun.until("wheel config", 10000, () -> count.getText().toString().startsWith("Draws left"));
        return a;
    }

    /** A guest sees placeholders and is sent to log in, the wheel reloads on login; a user with no draws left gets the no-chance dialog. */
    @Test
    public void guestGoesToLoginAndNoChanceShowsDialog() {
        LotteryActivity guest = open();
        // A guest sees placeholders instead of a count and a lucky number.
        assertEquals("Draws left: --", ((TextView) guest.findViewById(R.id.lottery_tv_count)).getText().toString());
        assertEquals("Log in to see", ((TextView) guest.findViewById(R.id.lottery_tv_lucky_num)).getText().toString());
        guest.findViewById(R.id.lottery_iv_turntable_pointer).performClick();
        AppRun.follow(com.garvolix.mall.main.ui.activity.LoginActivity.class, 5000);

        AppRun.login("13900000125");
        com.jeremyliao.liveeventbus.LiveEventBus.get("LOGIN_SUCCESS").post(""); // as LoginActivity does
        // The guest's screen stays open and refreshes itself to the new user's single draw.
        AppRun.until("wheel reloads after login", 10000,
                () -> "Draws left: 1".equals(((TextView) guest.findViewById(R.id.lottery_tv_count)).getText().toString()));
        // Spends the only draw through the API, so the next screen opens with none left.
        com.garvolix.mall.main.base.BaseRetrofit.getApiService().lotteryRun().blockingFirst();
        LotteryActivity a = open();
        assertEquals("Draws left: 0", ((TextView) a.findViewById(R.id.lottery_tv_count)).getText().toString());
        a.findViewById(R.id.lottery_iv_turntable_pointer).performClick();
        // The dialog is read right after the click, since no spin has to run first.
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("No draws left. Buy goods to get more.", ((TextView) d.findViewById(R.id.dialog_tv_content)).getText().toString());
        // Tapping with no draws left spends nothing on the server.
        assertEquals(0, MallServer.userState("13900000125").get("chance").getAsInt());
    }

    @Test
    public void spinWinsSharesAndShowsWinner() throws Exception {
        AppRun.login(PHONE);
        LotteryActivity a = open();
        assertEquals("Draws left: 1", ((TextView) a.findViewById(R.id.lottery_tv_count)).getText().toString());
        // Prize 2 is the Aurora earbuds, the same prize LottRecordTest forces.
        MallServer.forceNextPrize(2);
        a.findViewById(R.id.lottery_iv_turntable_pointer).performClick();
        // The long wait leaves room for the spin to finish before the dialog appears.
        AppRun.until("result dialog", 30000, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("You won Aurora earbuds! Set an address in your records",
                ((TextView) d.findViewById(R.id.dialog_tv_content)).getText().toString());
        // The count drops from 1 to 0 after the spin.
        assertEquals("Draws left: 0", ((TextView) a.findViewById(R.id.lottery_tv_count)).getText().toString());
        JsonObject rec = MallServer.userState(PHONE).getAsJsonArray("lottery").get(0).getAsJsonObject();
        assertEquals("Aurora earbuds", rec.get("title").getAsString());
        assertEquals(1, rec.get("isWin").getAsInt());
        AppRun.until("winner in the barrage", 20000, () -> AppRun.texts(a.findViewById(R.id.lottery_layout_barrage)).contains("won Aurora earbuds"));

        // The dialog's left button opens the share layout on the wheel screen.
        d.findViewById(R.id.dialog_btn_left).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.lottery_share_layout).getVisibility());
        a.findViewById(R.id.share_goods_layout_more).performClick();
        Intent send = AppRun.nextStarted();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text carries the lottery page link with an invite parameter.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("page/lottery?invite="));

        AppRun.step(100); // ButterKnife takes one click per frame
        a.findViewById(R.id.lottery_btn_go_buy).performClick();
        Intent buy = AppRun.nextStarted(); // the goods of the wheel's promotion
        assertEquals(4, buy.getIntExtra("L_VALUE_KEY", 0));
        AppRun.step(100);
        a.findViewById(R.id.btn_share).performClick();
        LotteryShareDialog share = AppRun.follow(LotteryShareDialog.class, 5000);
        // the poster's QR code scans as the lottery page with the user's invite code
        BufferedImage qr = ImageIO.read(new URL(share.getIntent().getStringExtra("ACTION_SHARE_URL")));
        // getRGB returns packed ARGB ints, row by row with a stride of the image width. This is
        // the array RGBLuminanceSource takes.
        int[] px = qr.getRGB(0, 0, qr.getWidth(), qr.getHeight(), null, 0, qr.getWidth());
        // The expected text is the server's base URL plus "page/lottery?invite=" plus the user's
        // inviteCode, read from server state.
        assertEquals(MallServer.baseUrl() + "page/lottery?invite=" + MallServer.userState(PHONE).get("inviteCode").getAsString(),
                new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), px)))).getText());
    }
}
