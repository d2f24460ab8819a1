/*
 * Robolectric tests that drive StartActivity, the push-click activity and a deep link against
 * MallServer, checking what the app shows, stores and starts. Started intents are drained from the
 * application shadow into the shared opened list. started() waits for the first match and removes
 * it, so a test checks launches in order. Each test begins and ends with freshProcess. tearDown
 * also undoes server edits: the version and its resource pack, the downloaded resource.apk and any
 * adverts added with addAd.
 */
package com.garvolix.mall.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvolix.mall.AppRun;
import com.garvolix.mall.R;
import com.garvolix.mall.TestApp;
import com.garvolix.mall.coupons.ui.CouponsCenterActivity;
import com.garvolix.mall.goods.ui.activity.GoodsInfoActivity;
import com.garvolix.mall.main.banner.BannerManager;
import com.garvolix.mall.main.base.BaseApplication;
import com.garvolix.mall.main.db.DBUtils;
import com.garvolix.mall.main.model.VersionCheckModel;
import com.garvolix.mall.main.ui.activity.MainActivity;
import com.garvolix.mall.main.ui.activity.StartActivity;
import com.garvolix.mall.main.ui.activity.UmengPushActivity;
import com.garvolix.mall.main.ui.dialog.UpdateDialog;
import com.garvolix.mall.main.ui.view.FullScreenView;
import com.garvolix.mall.main.utils.ResourceUtils;
import com.garvolix.mall.preSale.ui.PreSaleActivity;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.Predicate;

import mallserver.MallServer;

/** Version update and resource pack, splash ad, push click: all from the launcher's StartActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class, qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {
    /** A new app process: no cached version check, no ad lists fetched yet. */
    static void freshProcess() {
        // Clears the cached version check so each StartActivity asks the server again.
        VersionCheckModel.clearVersionCheckBean();
        // Resets the BannerManager singleton so advert lists are fetched afresh.
        BannerManager.getInstance(RuntimeEnvironment.getApplication()).destroy();
    }

    /** Activities the app started, oldest first, not yet taken by started(). */
    static final List<Intent> opened = new ArrayList<>();

    static List<Intent> opened() {
        List<Intent> fresh = new ArrayList<>();
        // nextStarted hands out one intent per call; inserting each at index 0 reverses that order
        // before the batch joins opened.
        for (Intent i; (i = AppRun.nextStarted()) != null; ) fresh.add(0, i);
        // opened is static, so intents not yet taken carry across calls within a test.
        opened.addAll(fresh);
        return opened;
    }

    /** Waits for the app to start an activity matching p and takes it from opened. */
    static Intent started(String what, Predicate<Intent> p) {
        Intent[] found = new Intent[1];
        AppRun.until(what, 15000, () -> {
            // remove(Object) is chosen because i is an Intent; it returns true for the found
            // element, which both takes it out of opened and ends the wait.
            for (Intent i : opened()) if (p.test(i)) return opened.remove(found[0] = i);
            return false;
        });
        return found[0];
    }

    static Predicate<Intent> of(Class<? extends Activity> c) {
        // Matches on the component's class name; intents without a component, such as the install
        // VIEW intent, never match.
        return i -> i.getComponent() != null && i.getComponent().getClassName().equals(c.getName());
    }

    static <T extends Activity> T bringUp(Class<T> c, Intent i) {
        // setup() runs create, start, post-create, resume and visible, as if Android had launched
        // the intent.
        return Robolectric.buildActivity(c, i).setup().get();
    }

    static final List<JsonObject> addedAds = new ArrayList<>();

    /** An advert added to the server's data for one test (removed again by removeAds). */
    static void addAd(String json) {
        JsonObject a = JsonParser.parseString(json).getAsJsonObject();
        // The same element is kept in addedAds so removeAds can take it back out of adverts.
        MallServer.data().getAsJsonArray("adverts").add(a);
        addedAds.add(a);
    }

    static void removeAds() {
        for (JsonObject a : addedAds) MallServer.data().getAsJsonArray("adverts").remove(a);
        addedAds.clear();
    }

    static JsonObject version() {
        return MallServer.data().getAsJsonObject("version");
    }

    @Before
    public void setUp() {
        // opened is static and outlives each test, so it is emptied first.
        opened.clear();
        freshProcess();
    }

    @After
    public void tearDown() {
        MallServer.setLatestVersion("", "", null);
        // Drops any resource pack a test put in the version entry.
        version().add("pack", JsonNull.INSTANCE);
        // Deleting the pack file and reloading resources restores default strings for the next
        // test; the step then gives pending looper and background work 200 ms.
        new File(ResourceUtils.getInstance().getResourcePath() + "resource.apk").delete();
        ResourceUtils.getInstance().loadResource();
        AppRun.step(200);
        removeAds();
        freshProcess();
    }

    @Test
    public void forcedUpdateDownloadsApkAndSendsInstall() throws Exception {
        // With the second argument set as well, the dialog comes up forced: no close button, and
        // back doesn't dismiss it.
        MallServer.setLatestVersion("2.0.0", "2.0.0", null);
        Application app = RuntimeEnvironment.getApplication();
        // The install permission is granted up front, so the update button goes on to download and
        // send the install intent.
        shadowOf(app).grantPermissions(Manifest.permission.REQUEST_INSTALL_PACKAGES);
        Robolectric.buildActivity(StartActivity.class).setup();
        AppRun.until("update dialog", 10000, () -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        UpdateDialog dialog = (UpdateDialog) ShadowDialog.getLatestDialog();
        assertEquals("New version", ((TextView) dialog.findViewById(R.id.dialog_update_tv_title)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_update_btn_close).getVisibility());
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.dialog_update_btn).performClick();
        // The install intent is a VIEW with the APK MIME type and a FileProvider content URI for
        // apk/tt.apk in the cache.
        Intent install = started("install intent", i -> Intent.ACTION_VIEW.equals(i.getAction()));
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://com.garvolix.mall.fileprovider/apk/tt.apk", install.getData().toString());
        byte[] served;
        try (InputStream in = new URL(MallServer.baseUrl() + version().get("url").getAsString()).openStream()) {
            served = in.readAllBytes();
        }
        // The cached file must match, byte for byte, what the server serves at the version's url;
        // both sides are compared as strings.
        assertEquals(new String(served), new String(Files.readAllBytes(new File(app.getCacheDir(), "apk/tt.apk").toPath())));
        // The forced update comes back as a new dialog instance after the install intent is sent.
        AppRun.until("forced dialog again", 5000, () -> ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof UpdateDialog);
    }

    @Test
    public void optionalUpdateClosesToMainAndWaitsItsInterval() {
        MallServer.setLatestVersion("2.0.0", "", null);
        Robolectric.buildActivity(StartActivity.class).setup();
        AppRun.until("update dialog", 10000, () -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        UpdateDialog dialog = (UpdateDialog) ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.dialog_update_btn_close).getVisibility());
        // The hint time is written when the optional dialog is shown, before it is closed.
        long hinted = BaseApplication.getSpUtil().getLong("SAVE_LAST_HINT_UPDATE_TIME", 0);
        assertTrue(hinted > 0);
        dialog.findViewById(R.id.dialog_update_btn_close).performClick();
        started("main", of(MainActivity.class));
        assertFalse(dialog.isShowing());

        // Started again inside intervalTime: no dialog, straight on.
        int shown = ShadowDialog.getShownDialogs().size();
        Robolectric.buildActivity(StartActivity.class).setup();
        started("main again", of(MainActivity.class));
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        // The unchanged stored time shows that the second start skipped the hint entirely.
        assertEquals(hinted, BaseApplication.getSpUtil().getLong("SAVE_LAST_HINT_UPDATE_TIME", 0));
    }

    @Test
    public void leavingStartAtOnceStopsItsVersionPoll() {
        MallServer.setLatestVersion("2.0.0", "", null);
        // Created and destroyed at once, before the version reply arrives.
        Robolectric.buildActivity(StartActivity.class).setup().pause().stop().destroy();
        AppRun.until("version answered", 10000, () -> VersionCheckModel.getVersionCheck() != null);
        AppRun.step(1500); // past the 100 ms poll and the 1 s wait before main
        assertFalse(ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        assertFalse(opened().stream().anyMatch(of(MainActivity.class)));
    }

    @Test
    public void resourcePackIsDownloadedCheckedAndOverridesStrings() {
        // A pack entry with version 1.0.1 overriding home_tab_home; after start the main tab label
        // reads Shop and the pack version is saved.
        version().add("pack", JsonParser.parseString("{\"version\":\"1.0.1\",\"strings\":{\"home_tab_home\":\"Shop\"}}"));
        Robolectric.buildActivity(StartActivity.class).setup();
        MainActivity main = bringUp(MainActivity.class, started("main", of(MainActivity.class)));
        assertEquals("Shop", ((TextView) main.findViewById(R.id.home_tab_tv_home)).getText().toString());
        assertEquals("1.0.1", BaseApplication.getSpUtil().getString("UPDATE_PACKET_VERSION_KEY", ""));
    }

    @Test
    public void resourcePackWithWrongMd5IsDropped() {
        // The same pack, but with an md5 that doesn't match its contents: the file is removed, the
        // label keeps its default and no pack version is saved.
        version().add("pack", JsonParser.parseString("{\"version\":\"1.0.1\",\"md5\":\"00000000000000000000000000000000\",\"strings\":{\"home_tab_home\":\"Shop\"}}"));
        Robolectric.buildActivity(StartActivity.class).setup();
        MainActivity main = bringUp(MainActivity.class, started("main", of(MainActivity.class)));
        assertEquals("Home", ((TextView) main.findViewById(R.id.home_tab_tv_home)).getText().toString());
        assertFalse(new File(ResourceUtils.getInstance().getResourcePath() + "resource.apk").exists());
        assertEquals("", BaseApplication.getSpUtil().getString("UPDATE_PACKET_VERSION_KEY", ""));
    }

    /** The splash ad (location 5) on its screen: image, countdown, skip. */
    static StartActivity splash() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        RelativeLayout layout = start.findViewById(R.id.start_banner_layout);
        // More than one child means the image and skip text are in place; finishing means no ad
        // was shown and start went straight on.
        AppRun.until("splash ad", 10000, () -> layout.getChildCount() > 1 || start.isFinishing());
        return start;
    }

    @Test
    public void splashAdCountsDownAndTapOpensItsTarget() {
        StartActivity start = splash();
        RelativeLayout layout = start.findViewById(R.id.start_banner_layout);
        ImageView image = (ImageView) layout.getChildAt(0);
        TextView skip = (TextView) layout.getChildAt(1);
        assertNotNull(image.getDrawable());
        // One second of looper time takes the countdown from 3 to 2.
        assertEquals("Skip 3", skip.getText().toString());
        AppRun.step(1000);
        assertEquals("Skip 2", skip.getText().toString());
        image.performClick();
        assertTrue(start.isFinishing());
        List<String> names = new ArrayList<>();
        for (Intent i : opened()) names.add(i.getComponent().getClassName());
        // One tap opens main first and then the ad's target.
        assertEquals(List.of(MainActivity.class.getName(), CouponsCenterActivity.class.getName()), names);
    }

    @Test
    public void splashAdSkipsAndKeepsItsDailyCap() {
        StartActivity start = splash();
        ((RelativeLayout) start.findViewById(R.id.start_banner_layout)).getChildAt(1).performClick();
        assertTrue(start.isFinishing());
        assertEquals(1, opened().size());
        assertTrue(of(MainActivity.class).test(opened.remove(0)));

        // Shown its showSum (3) times today: the next start goes straight on.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        DBUtils db = new DBUtils(RuntimeEnvironment.getApplication());
        // Records advert 1 as already shown 3 times on today's day of month.
        db.insertAdShowNum(1, "", 3, today);
        start = splash();
        assertTrue(start.isFinishing());
        // With the cap reached, no ad views were added and start finished.
        assertEquals(0, ((RelativeLayout) start.findViewById(R.id.start_banner_layout)).getChildCount());

        // A count left from another day starts again.
        db.insertAdShowNum(1, "", 4, today % 28 + 1);
        start = splash();
        assertFalse(start.isFinishing());
        // The old day's count of 4 is replaced by a fresh count of 1 for today's show.
        assertEquals(1, db.queryAdShowNum(1)[0]);
    }

    @Test
    public void splashVideoAdPlaysAndATapOpensItsTargetOnce() {
        // A video advert (type 2) at the splash location with a 5-second show time, hence Skip 5.
        addAd("{\"id\":906,\"location\":5,\"type\":2,\"adUrl\":\"files/ad-start.mp4\",\"showTime\":5,\"clickType\":41}");
        // The startup index is set to 0 so this run's splash choice doesn't depend on earlier
        // tests.
        BaseApplication.getSpUtil().putInt(BannerManager.BANNER_KEY_STARTUP_INDEX, 0);
        StartActivity start = splash();
        RelativeLayout layout = start.findViewById(R.id.start_banner_layout);
        View video = layout.getChildAt(0);
        assertTrue(video instanceof FullScreenView);
        assertEquals("Skip 5", ((TextView) layout.getChildAt(1)).getText().toString());
        // DOWN then UP at the same point 50 ms later is delivered as a tap on the full-screen
        // video view.
        video.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        video.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 10, 0));
        assertTrue(start.isFinishing());
        // a second tap before the screen is gone opens nothing more
        video.dispatchTouchEvent(MotionEvent.obtain(100, 100, MotionEvent.ACTION_DOWN, 10, 10, 0));
        video.dispatchTouchEvent(MotionEvent.obtain(100, 150, MotionEvent.ACTION_UP, 10, 10, 0));
        List<String> names = new ArrayList<>();
        for (Intent i : opened()) names.add(i.getComponent().getClassName());
        // Only main and the video's target were opened, each once.
        assertEquals(List.of(MainActivity.class.getName(), PreSaleActivity.class.getName()), names);
    }

    static Intent push(String body) {
        // UmengPushActivity reads the push payload from the body extra.
        return new Intent(RuntimeEnvironment.getApplication(), UmengPushActivity.class).putExtra("body", body);
    }

    @Test
    public void pushClickOpensItsTargetThroughStart() throws Exception {
        JSONObject custom = new JSONObject().put("clickType", 12).put("clickValue", "{\"id\":2}");
        // custom is a JSON string inside the body object, and clickValue is itself a JSON string
        // holding the goods id.
        String body = new JSONObject().put("body", new JSONObject().put("custom", custom.toString())).toString();
        UmengPushActivity push = bringUp(UmengPushActivity.class, push(body));
        assertTrue(push.isFinishing());
        Intent start = started("start", of(StartActivity.class));
        // The push target is handed on to StartActivity as extras.
        assertEquals(12, start.getIntExtra("clickType", 0));
        bringUp(StartActivity.class, start);
        started("main", of(MainActivity.class));
        GoodsInfoActivity goods = bringUp(GoodsInfoActivity.class, started("goods", of(GoodsInfoActivity.class)));
        TextView name = goods.findViewById(R.id.goods_tv_name);
        // The goods page fetches its details from the server; the name stays empty until they
        // arrive.
        AppRun.until("goods", 10000, () -> name.getText().length() > 0);
        assertEquals("Pulse smart watch", name.getText().toString());
    }

    @Test
    public void linkWithTargetOpensItThroughStart() {
        // The same target as the push, passed as query parameters with clickValue URI-encoded.
        Uri link = Uri.parse("mall://open?clickType=12&clickValue=" + Uri.encode("{\"id\":2}"));
        bringUp(StartActivity.class, new Intent(RuntimeEnvironment.getApplication(), StartActivity.class).setData(link));
        started("main", of(MainActivity.class));
        // The id inside clickValue becomes the goods id extra.
        assertEquals(2, started("goods", of(GoodsInfoActivity.class)).getIntExtra("ACTION_GOODS_ID", 0));
    }

    @Test
    public void pushWithoutTargetOpensTheAppOnly() {
        // A body that isn't JSON carries no target.
        bringUp(UmengPushActivity.class, push("not json"));
        Intent start = started("start", of(StartActivity.class));
        assertFalse(start.hasExtra("clickType"));
        bringUp(StartActivity.class, start);
        started("main", of(MainActivity.class));
        // After main, nothing else was started.
        assertTrue(opened().isEmpty());
    }
}
