/*
 * Drives MainActivity under Robolectric against the mall server. It covers the consent dialog, tab
 * switching and the login banner, the cart badge, a server flag hiding the lottery entry, chained
 * popup ads with daily caps, a cached video popup, the Me tab's ad strip and the winning-notice
 * ticker. Screens come only from main(), which closes earlier ones first. The started, of and
 * opened helpers from StartTest collect the intents the app fires. setUp and tearDown clear the
 * cached version check and ad lists, remove added adverts and restore the server flag, so each
 * test sees the seed state.
 */
package com.garvolix.mall.app;

import static com.garvolix.mall.app.StartTest.addAd;
import static com.garvolix.mall.app.StartTest.of;
import static com.garvolix.mall.app.StartTest.opened;
import static com.garvolix.mall.app.StartTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.garvolix.mall.AppRun;
import com.garvolix.mall.R;
import com.garvolix.mall.TestApp;
import com.garvolix.mall.coupons.ui.CouponsCenterActivity;
import com.garvolix.mall.goods.ui.activity.GoodsInfoActivity;
import com.garvolix.mall.lottery.ui.activity.LotteryActivity;
import com.garvolix.mall.main.banner.BannerManager;
import com.garvolix.mall.main.banner.BannerUtils;
import com.garvolix.mall.main.base.BaseApplication;
import com.garvolix.mall.main.base.BaseRetrofit;
import com.garvolix.mall.main.db.DBUtils;
import com.garvolix.mall.main.model.VersionCheckModel;
import com.garvolix.mall.main.ui.activity.LoginActivity;
import com.garvolix.mall.main.ui.activity.MainActivity;
import com.garvolix.mall.main.ui.activity.WebViewActivity;
import com.garvolix.mall.main.ui.dialog.BannerDialog;
import com.garvolix.mall.main.utils.ActivityJumpUtils;
import com.garvolix.mall.my.model.UserInfoModel;
import com.garvolix.mall.my.ui.dialog.ProtocolDialog;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import mallserver.MallServer;

/** Popup and inline ads, winning ticker, tab host: MainActivity as the start screen opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class, qualifiers = "w360dp-h640dp-xhdpi")
public class MainScreenTest {
    /**
     * Controllers of screens opened by main(), kept so closeMains can take each one through pause,
     * stop and destroy. main() closes them first, so the list holds at most one.
     */
    private final List<ActivityController<MainActivity>> mains = new ArrayList<>();

    @Before
    public void setUp() {
        opened.clear();
        StartTest.freshProcess();
        // Stored before any screen opens so the consent dialog stays away.
        // firstRunConsentLinksAndAgree turns it off again itself.
        BaseApplication.getSpUtil().putBoolean("AGREE_PROTOCOL", true);
    }

    /** Closes the main screens opened so far, as leaving the app does. */
    private void closeMains() {
        for (ActivityController<MainActivity> c : mains) c.pause().stop().destroy();
        mains.clear();
    }

    @After
    public void tearDown() {
        closeMains();
        // Drops the computation scheduler handler the ticker test installs, so later tests use the
        // normal scheduler again.
        RxJavaPlugins.reset();
        StartTest.removeAds();
        StartTest.freshProcess();
        // Only when the lottery test left the entry hidden: the server value goes back to 0, a new
        // version check is fetched, and the test waits until the cached check shows the entry
        // again.
        if (VersionCheckModel.isHideHomeLottery()) {
            MallServer.setMallBit(0);
            VersionCheckModel.updateVersionCheck();
            AppRun.until("bits back", 5000, () -> !VersionCheckModel.isHideHomeLottery());
        }
    }

    /**
     * Earlier screens are closed before a new one is built, so only the newest MainActivity is
     * alive during the checks.
     */
    MainActivity main() {
        closeMains();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        mains.add(c);
        return c.get();
    }

    static boolean shows(MainActivity main, String tag) {
        // AppRun.step(20) runs first so posted fragment work can finish. A fragment that was added
        // but is hidden counts as not shown.
        AppRun.step(20);
        Fragment f = main.getSupportFragmentManager().findFragmentByTag(tag);
        return f != null && f.isVisible();
    }

    static void tap(MainActivity main, int id) {
        main.findViewById(id).performClick();
        AppRun.step(20);
    }

    @Test
    public void firstRunConsentLinksAndAgree() {
        // Overrides setUp's agreement so this start shows ProtocolDialog.
        BaseApplication.getSpUtil().putBoolean("AGREE_PROTOCOL", false);
        main();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProtocolDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Notice", ((TextView) dialog.findViewById(R.id.dialog_tv_title)).getText().toString());
        TextView content = dialog.findViewById(R.id.dialog_tv_content);
        // The notice text carries exactly two clickable spans. The first one opens WebViewActivity
        // with the provacy_protocol string as its url extra.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[0].onClick(content);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.provacy_protocol),
                started("privacy page", of(WebViewActivity.class)).getStringExtra("url"));
        // The right button agrees: it dismisses the dialog and stores AGREE_PROTOCOL as true.
        dialog.findViewById(R.id.dialog_btn_right).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(BaseApplication.getSpUtil().getBoolean("AGREE_PROTOCOL", false));
    }

    @Test
    public void guestSwitchesTabsAndIsOfferedLogin() {
        MainActivity main = main();
        View banner = main.findViewById(R.id.home_no_login_layout);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.main_tv_shop_cart_count).getVisibility());
        assertTrue(shows(main, MainActivity.FRAGMENT_TAG_HOME));
        tap(main, R.id.home_tab_layout_sort);
        assertTrue(shows(main, MainActivity.FRAGMENT_TAG_SORT));
        // As a guest, tapping the shopping tab leaves the sort tab showing. The logged-in test
        // below gets the shopping fragment.
        tap(main, R.id.home_tab_layout_shopping);
        assertTrue(shows(main, MainActivity.FRAGMENT_TAG_SORT));
        // As asserted, jump types 11 and 10 both select the Me tab and type 7 selects Home.
        ActivityJumpUtils.jump(main, 11);
        assertTrue(shows(main, MainActivity.FRAGMENT_TAG_MY));
        ActivityJumpUtils.jump(main, 10);
        assertTrue(shows(main, MainActivity.FRAGMENT_TAG_MY));
        ActivityJumpUtils.jump(main, 7);
        assertTrue(shows(main, MainActivity.FRAGMENT_TAG_HOME));
        // A tap on the banner body starts LoginActivity, and its close button then hides the
        // banner.
        tap(main, R.id.home_no_login_layout);
        started("login", of(LoginActivity.class));
        tap(main, R.id.home_no_login_btn_close);
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void cartBadgeCountsLinesAndAnExpiredLoginBringsBackTheBanner() {
        String phone = "13900000906";
        AppRun.login(phone);
        // Two cart lines are added before the screen opens, so its first cart fetch finds them.
        // The badge reads 2, one per line.
        BaseRetrofit.getApiService().addShopCar(1, 101, 2, 0).blockingFirst();
        BaseRetrofit.getApiService().addShopCar(3, 301, 1, 0).blockingFirst();
        MainActivity main = main();
        TextView badge = main.findViewById(R.id.main_tv_shop_cart_count);
        AppRun.until("badge", 5000, () -> badge.getVisibility() == View.VISIBLE);
        assertEquals("2", badge.getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.home_no_login_layout).getVisibility());
        tap(main, R.id.home_tab_layout_shopping);
        assertTrue(shows(main, MainActivity.FRAGMENT_TAG_SHOPPING));

        // Ends the user's sessions on the server, then posts SHOP_CART_CHANGE so the screen
        // fetches the cart again. The failing fetch logs the user out, hides the badge and shows
        // the login banner.
        MallServer.expireSessions(phone);
        LiveEventBus.get("SHOP_CART_CHANGE").post(-1);
        AppRun.until("login banner", 5000, () -> main.findViewById(R.id.home_no_login_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, badge.getVisibility());
        assertFalse(UserInfoModel.isLogined());
    }

    @Test
    public void serverBitsHideTheLotteryEntry() {
        MainActivity main = main();
        View lottery = main.findViewById(R.id.home_tab_layout_activity);
        assertEquals(View.VISIBLE, lottery.getVisibility());
        // Later version checks carry the value 4. updateVersionCheck fetches one now, and the
        // entry goes once it arrives. tearDown sets the value back.
        MallServer.setMallBit(4);
        VersionCheckModel.updateVersionCheck();
        AppRun.until("lottery entry hidden", 5000, () -> lottery.getVisibility() == View.GONE);
    }

    /** BannerManager as the start screen leaves it: the popup list (location 8) fetched. */
    static void popupsFetched(int n) {
        // The screen reads popups from this shared singleton, so the test waits until its list
        // holds exactly n entries before opening a screen.
        BannerManager m = BannerManager.getInstance(RuntimeEnvironment.getApplication());
        AppRun.until("popup list", 5000, () -> m.getHomeDialogBannerList() != null && m.getHomeDialogBannerList().size() == n);
    }

    static List<BannerDialog> popups() {
        List<BannerDialog> l = new ArrayList<>();
        // Only dialogs still showing count, so a dismissed popup drops out of the list.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof BannerDialog && d.isShowing()) l.add((BannerDialog) d);
        return l;
    }

    @Test
    public void popupAdsShowOneAfterAnotherAndJump() {
        // Ad 901 jumps to goods 2 (clickType 12) and may show once a day (showSum 1). Ad 902 opens
        // the coupon center (clickType 38) and has no cap.
        addAd("{\"id\":901,\"location\":8,\"type\":1,\"adUrl\":\"img/ad-pop-1.png\",\"showSum\":1,\"clickType\":12,\"clickValue\":\"{\\\"id\\\":2}\"}");
        addAd("{\"id\":902,\"location\":8,\"type\":1,\"adUrl\":\"img/ad-pop-2.png\",\"clickType\":38}");
        popupsFetched(2);
        main();
        BannerDialog first = popups().get(0);
        ImageView pic = first.findViewById(R.id.dialog_banner_pic);
        AppRun.until("ad picture", 5000, () -> pic.getDrawable() != null);
        // Clicking the loaded picture runs 901's jump and dismisses it. The next popup in the
        // chain then shows.
        pic.performClick();
        assertEquals(2, started("goods", of(GoodsInfoActivity.class)).getIntExtra("ACTION_GOODS_ID", 0));
        AppRun.until("next ad", 5000, () -> !first.isShowing() && popups().size() == 1);
        BannerDialog second = popups().get(0);
        second.findViewById(R.id.dialog_banner_close).performClick();
        AppRun.until("chain ends", 5000, () -> popups().isEmpty());
        // queryAdShowNum returns the count and then the day of month. Here it holds one showing of
        // 901, recorded today.
        int[] shown = new DBUtils(RuntimeEnvironment.getApplication()).queryAdShowNum(901);
        assertEquals(1, shown[0]);
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_MONTH), shown[1]);
    }

    @Test
    public void popupAdOverItsDailyCapIsSkipped() {
        addAd("{\"id\":901,\"location\":8,\"type\":1,\"adUrl\":\"img/ad-pop-1.png\",\"showSum\":1,\"clickType\":38}");
        addAd("{\"id\":902,\"location\":8,\"type\":1,\"adUrl\":\"img/ad-pop-2.png\",\"clickType\":38}");
        popupsFetched(2);
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        DBUtils db = new DBUtils(RuntimeEnvironment.getApplication());
        db.insertAdShowNum(901, "", 1, today); // shown once today: its cap
        main();
        assertEquals(1, popups().size()); // the capped first ad is skipped, the uncapped second one shows
        assertEquals(1, db.queryAdShowNum(901)[0]);
        popups().get(0).findViewById(R.id.dialog_banner_close).performClick();
        AppRun.until("chain ends", 5000, () -> popups().isEmpty());
        // A count of 5 on another day: today % 28 + 1 never equals today (5 gives 6, 28 gives 1)
        // and is always a valid day. The stale count is replaced, 901 shows again and its count is
        // 1.
        db.insertAdShowNum(901, "", 5, today % 28 + 1);
        main();
        assertEquals(1, popups().size());
        assertEquals(1, db.queryAdShowNum(901)[0]);
    }

    @Test
    public void videoPopupPlaysOnceCachedAndATapJumpsOnce() {
        // A video popup that opens the coupon center. The first start only caches the file and
        // shows no popup. The second start, with the file cached, plays it.
        addAd("{\"id\":903,\"location\":8,\"type\":2,\"adUrl\":\"files/ad-pop.mp4\",\"clickType\":38}");
        popupsFetched(1);
        main();
        File cached = new File(BannerUtils.getBannerVideoUrl(RuntimeEnvironment.getApplication(), MallServer.baseUrl() + "files/ad-pop.mp4"));
        AppRun.until("video cached", 5000, () -> cached.length() > 0 && popups().isEmpty());
        main();
        View video = popups().get(0).findViewById(R.id.dialog_banner_video);
        assertEquals(View.VISIBLE, video.getVisibility());
        // A down and up 50 ms apart make one tap. Exactly one coupon-center intent must follow, so
        // a tap never jumps twice.
        video.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        video.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 10, 0));
        AppRun.until("popup closed", 5000, () -> popups().isEmpty());
        int coupons = 0;
        for (Intent i : opened()) if (of(CouponsCenterActivity.class).test(i)) coupons++;
        assertEquals(1, coupons);
    }

    @Test
    public void inlineAdStripOnMeTabOpensItsTarget() {
        MainActivity main = main();
        tap(main, R.id.home_tab_layout_my);
        LinearLayout strip = main.findViewById(R.id.my_layout_banner);
        // The strip fills asynchronously from the server's adverts, and its first child jumps to
        // the lottery.
        AppRun.until("ad strip", 5000, () -> strip.getChildCount() > 0);
        assertEquals(View.VISIBLE, strip.getVisibility());
        strip.getChildAt(0).performClick();
        started("lottery", of(LotteryActivity.class));
    }

    /** The winning notices on the screen's decor view, by content. */
    static List<View> notices(ViewGroup decor, String content) {
        List<View> l = new ArrayList<>();
        for (int i = 0; i < decor.getChildCount(); i++) {
            // Each direct child of the decor view is searched for its own content view, so notices
            // nested deeper are not found.
            TextView t = decor.getChildAt(i).findViewById(R.id.win_notice_tv_content);
            if (t != null && t.getText().toString().equals(content)) l.add(decor.getChildAt(i));
        }
        return l;
    }

    @Test
    public void winningTickerSlidesInNoticesAndATapJumps() {
        // Set before main() so the ticker's timers run on this TestScheduler and advance only when
        // the test moves it. tearDown's reset removes it.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        MainActivity main = main();
        ViewGroup decor = (ViewGroup) main.getWindow().getDecorView();
        // Moves the clock 10 s first, then 100 ms per poll until each notice appears, in the
        // listed order.
        clock.advanceTimeBy(10, TimeUnit.SECONDS);
        for (String content : List.of("Lin won Coffee beans", "Sam won a ¥5 coupon", "Mei won Aurora earbuds")) {
            AppRun.until(content, 5000, () -> {
                clock.advanceTimeBy(100, TimeUnit.MILLISECONDS);
                return !notices(decor, content).isEmpty();
            });
        }
        View notice = notices(decor, "Mei won Aurora earbuds").get(0);
        assertEquals("Lucky wheel", ((TextView) notice.findViewById(R.id.win_notice_tv_title)).getText().toString());
        // The ticker has stored when it last showed a notice.
        assertTrue(BaseApplication.getSpUtil().getLong("SAVE_LAST_NOTICE_WINNING_TIME", 0) > 0);
        notice.performClick();
        started("lottery", of(LotteryActivity.class));
    }
}
