/*
 * Robolectric tests of the share poster for goods 1, opened from the detail's share button by
 * share, which first logs in its own user. NATIVE graphics mode gives the views real pixels. The
 * first test needs them to read the QR code back with ZXing and compare it with the share URL
 * built from the server's base URL, the goods path and the user's invite code. The second test
 * checks the two-step download: the first tap shows the poster and the second saves it as a file.
 */
package com.garvolix.mall.goods;

import static com.garvolix.mall.goods.GoodsInfoTest.open;
import static com.garvolix.mall.goods.GoodsInfoTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.garvolix.mall.AppRun;
import com.garvolix.mall.R;
import com.garvolix.mall.TestApp;
import com.garvolix.mall.goods.ui.activity.GoodsInfoActivity;
import com.garvolix.mall.goods.ui.activity.ShareGoodsDialog;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import mallserver.MallServer;

/** The goods share poster (ShareGoodsDialog, an activity shown as a dialog). */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareGoodsTest {
    static ShareGoodsDialog share(String phone) {
        AppRun.login(phone);
        GoodsInfoActivity a = open(1);
        a.findViewById(R.id.goods_info_btn_share).performClick();
        AppRun.step(50);
        // The poster is an activity, so it is followed as a started activity rather than read as a
        // dialog.
        return AppRun.follow(ShareGoodsDialog.class, 5000);
    }

    @Test
    public void posterCarriesGoodsAndQrOfItsShareUrl() throws Exception {
        ShareGoodsDialog s = share("13812040001");
        // The expected link is the goods page with the sharing user's invite code added as invite.
        String url = MallServer.baseUrl() + "page/goods/1?invite=" + MallServer.userState("13812040001").get("inviteCode").getAsString();
        assertEquals("Aurora wireless earbuds", text(s, R.id.share_goods_tv_name));
        assertEquals("¥199.00", text(s, R.id.share_goods_tv_price));
        ImageView qr = s.findViewById(R.id.share_goods_iv_qrcode);
        AppRun.until("qr code", 5000, () -> qr.getDrawable() instanceof BitmapDrawable);
        Bitmap b = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        // getPixels fills one ARGB int per pixel, row by row, which is the form RGBLuminanceSource
        // takes; HybridBinarizer then turns that into black and white for the decoder.
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        assertEquals(url, new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText());
        s.findViewById(R.id.share_goods_layout_more).performClick();
        Intent send = AppRun.nextStarted();
        while (!Intent.ACTION_SEND.equals(send.getAction())) send = AppRun.nextStarted();
        // The shared text ends with the same URL after a # separator.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(" # " + url));
        AppRun.step(50);
        s.findViewById(R.id.share_goods_layout_wechat).performClick();
        // The WeChat entry reports Sharing failed here instead of sharing.
        assertEquals("Sharing failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadShowsPosterThenSavesItAsImage() {
        ShareGoodsDialog s = share("13812040002");
        // The saved poster is expected in the ShotScreenShowView folder of the app's external
        // files dir.
        File dir = new File(s.getExternalFilesDir(null), "ShotScreenShowView");
        s.findViewById(R.id.share_goods_layout_download).performClick();
        // The first tap only shows the poster and relabels the button Save image; nothing is saved
        // yet.
        assertEquals(View.VISIBLE, s.findViewById(R.id.share_goods_layout).getVisibility());
        assertEquals("Save image", text(s, R.id.share_goods_h_download));
        AppRun.step(50);
        s.findViewById(R.id.share_goods_layout_download).performClick();
        AppRun.until("saved toast", 3000, () -> "Saved to album".equals(AppRun.toast()));
        File[] saved = dir.listFiles();
        // The second tap saves exactly one non-empty image file.
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
    }
}
