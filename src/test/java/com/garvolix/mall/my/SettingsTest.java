/*
 * Drives the settings, about, protocol and recommended-apps screens from the Me tab under
 * Robolectric and checks what each control opens. The protocol helper opens a protocol dialog from
 * a settings row, reads the URL its web view loaded and closes the dialog, so the settings screen
 * is ready for the next row. The recommended-apps test installs and removes packages in the shadow
 * package manager between visits to the list. The button text follows those changes: Open for an
 * installed package, Get for one that is missing, Install after a download, and Get again once the
 * package has been installed and removed.
 */
package com.garvolix.mall.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvolix.mall.AppRun;
import com.garvolix.mall.R;
import com.garvolix.mall.TestApp;
import com.garvolix.mall.main.base.BaseApplication;
import com.garvolix.mall.main.ui.activity.MainActivity;
import com.garvolix.mall.my.ui.activity.AboutUsActivity;
import com.garvolix.mall.my.ui.activity.RecommendActivity;
import com.garvolix.mall.my.ui.activity.SettingActivity;
import com.garvolix.mall.my.ui.dialog.ProtocolWebDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

/** Settings, about, the protocol pages and the recommended apps (download, install, open). */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class, qualifiers = "w360dp-h640dp-xhdpi")
public class SettingsTest {

    /**
     * Returns the URL the dialog's web view last loaded, read through the WebView shadow because
     * Robolectric renders no page. Closing the dialog at the end leaves the settings activity
     * ready for the next row.
     */
    private static String protocol(SettingActivity s, int row) {
        AppRun.step(100);
        s.findViewById(row).performClick();
        ProtocolWebDialog d = MyUi.dialog(ProtocolWebDialog.class);
        String url = shadowOf((WebView) d.findViewById(R.id.dialog_protocol_web)).getLastLoadedUrl();
        d.findViewById(R.id.dialog_iv_close).performClick();
        return url;
    }

    @Test
    public void settingsAboutProtocolsAndPush() {
        // The settings screen is reached from the Me tab by its visible label rather than by a
        // view id.
        MainActivity main = MyUi.meTab();
        MyUi.tap(main.getWindow().getDecorView(), "Settings");
        SettingActivity s = AppRun.follow(SettingActivity.class, 5000);
        // The settings activity s is kept after the about screen is followed, and the protocol
        // rows below are clicked on s.
        s.findViewById(R.id.setting_tv_about).performClick();
        AboutUsActivity about = AppRun.follow(AboutUsActivity.class, 5000);
        // The version line is the letter V before the application's version, so a version of 1.2.0
        // would show V1.2.0.
        assertEquals("V" + BaseApplication.getVersion(), MyUi.text(about.getWindow().getDecorView(), R.id.about_tv_version));
        // Only the file name at the end of the URL is checked, so the host and path before it are
        // not fixed by the test.
        assertTrue(protocol(s, R.id.setting_tv_provacy).endsWith("/Shop_Policy.html"));
        assertTrue(protocol(s, R.id.setting_tv_service).endsWith("/Shop_Service.html"));
        // The push row is checked only by the action of the intent it starts.
        s.findViewById(R.id.setting_tv_push).performClick();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, AppRun.nextStarted().getAction());
    }

    /** The list from the server; "Get" downloads the APK and asks to install it; an installed app offers "Open". */
    @Test
    public void recommendedAppsDownloadInstallOpen() throws Exception {
        // Step Counter's package is installed before the list loads, and the first assertion
        // expects its row to show Open because that package is present.
        PackageInfo steps = new PackageInfo();
        steps.packageName = "com.example.steps";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(steps);
        MainActivity main = MyUi.meTab();
        MyUi.tap(main.getWindow().getDecorView(), "Recommended apps");
        RecommendActivity r = AppRun.follow(RecommendActivity.class, 5000);
        RecyclerView rv = r.findViewById(R.id.recommend_rv);
        assertEquals("Open", MyUi.text(FavouritesTest.row(rv, "Step Counter"), R.id.recommend_app_btn));
        View notes = FavouritesTest.row(rv, "Quick Notes");
        assertTrue(AppRun.texts(notes).contains("Notes that sync everywhere."));
        assertEquals("Get", MyUi.text(notes, R.id.recommend_app_btn));
        // The install permission is granted before the tap so the Get flow can reach the install
        // intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.REQUEST_INSTALL_PACKAGES);
        notes.findViewById(R.id.recommend_app_btn).performClick();
        // A one-element array carries the found intent out of the lambda, because a lambda can
        // only capture effectively final locals.
        Intent[] install = new Intent[1];
        AppRun.until("install asked", 10000, () -> {
            Intent i = AppRun.nextStarted();
            // Intents with any other action are ignored, so the wait ends only on a view intent.
            if (i != null && Intent.ACTION_VIEW.equals(i.getAction())) install[0] = i;
            return install[0] != null;
        });
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The downloaded file is taken as the first entry of the DownloadApk folder in the cache,
        // and its text is expected to contain the requested path.
        File apk = new File(r.getCacheDir(), "DownloadApk").listFiles()[0];
        assertTrue(new String(Files.readAllBytes(apk.toPath())).contains("files/apps/quick-notes.apk"));
        // The row is looked up again inside each check, so the condition reads whichever view
        // currently shows Quick Notes.
        AppRun.until("row offers install", 5000, () -> "Install".equals(MyUi.text(FavouritesTest.row(rv, "Quick Notes"), R.id.recommend_app_btn))
                && FavouritesTest.row(rv, "Quick Notes").findViewById(R.id.recommend_app_btn).isShown());
        // Finishing and reopening the list checks that a fresh activity also shows Install, not
        // only the one that ran the download.
        r.finish();
        MyUi.tap(main.getWindow().getDecorView(), "Recommended apps");
        RecyclerView again = AppRun.follow(RecommendActivity.class, 5000).findViewById(R.id.recommend_rv);
        assertEquals("Install", MyUi.text(FavouritesTest.row(again, "Quick Notes"), R.id.recommend_app_btn));
        // installed and removed again: "Get" asks to install the file it has
        PackageInfo notesApp = new PackageInfo();
        notesApp.packageName = "com.example.quicknotes";
        // With the notes package installed, the next visit must show Open for that row.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(notesApp);
        MyUi.tap(main.getWindow().getDecorView(), "Recommended apps");
        RecyclerView third = AppRun.follow(RecommendActivity.class, 5000).findViewById(R.id.recommend_rv);
        assertEquals("Open", MyUi.text(FavouritesTest.row(third, "Quick Notes"), R.id.recommend_app_btn));
        // Removing the package sends the row back to Get.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).deletePackage("com.example.quicknotes");
        MyUi.tap(main.getWindow().getDecorView(), "Recommended apps");
        View row = FavouritesTest.row(AppRun.follow(RecommendActivity.class, 5000).findViewById(R.id.recommend_rv), "Quick Notes");
        assertEquals("Get", MyUi.text(row, R.id.recommend_app_btn));
        row.findViewById(R.id.recommend_app_btn).performClick();
        // Here only the action is checked, so nothing has to be carried out of the lambda and a
        // plain boolean return is enough.
        AppRun.until("install asked again", 10000, () -> {
            Intent i = AppRun.nextStarted();
            return i != null && Intent.ACTION_VIEW.equals(i.getAction());
        });
    }
}
