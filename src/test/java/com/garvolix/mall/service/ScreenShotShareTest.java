/*
 * Checks that a screenshot saved to the gallery opens the share screen. A test ContentProvider
 * takes over the "media" authority, and picture() inserts rows through the content resolver, which
 * notifies observers as the system would. Before each test, gallery() installs that provider,
 * stops any listener left by an earlier application, and waits for the version check to store the
 * server's QR code. The first test follows a real PNG file to the share screen and its system
 * share. The second test shows that a camera photo, or a screenshot while the server reports audit
 * mode, starts nothing.
 */
package com.garvolix.mall.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.garvolix.mall.AppRun;
import com.garvolix.mall.R;
import com.garvolix.mall.TestApp;
import com.garvolix.mall.main.base.BaseApplication;
import com.garvolix.mall.main.model.VersionCheckModel;
import com.garvolix.mall.main.ui.activity.MainActivity;
import com.garvolix.mall.main.ui.activity.ScreenShotShareActivity;
import com.garvolix.mall.main.utils.ScreenShotr.ScreenShotManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import mallserver.MallServer;

/** Screenshot share: a new screenshot in the gallery -> ScreenShotManager -> SCREEN_SHOT_EVENT -> the share screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class, qualifiers = "w360dp-h640dp-xhdpi")
public class ScreenShotShareTest {
    /** The phone's gallery as the media store serves it: newest first; a new picture notifies its observers. */
    public static class Gallery extends ContentProvider {
        /**
         * Rows are kept in insertion order; query() walks them backwards so the newest row comes
         * first.
         */
        final List<Object[]> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Projection, selection and sort order are ignored, so every query returns all rows
            // with just these two columns.
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_ADDED});
            for (int i = rows.size() - 1; i >= 0; i--) c.addRow(rows.get(i));
            return c;
        }

        @Override
        public Uri insert(Uri uri, ContentValues v) {
            rows.add(new Object[]{v.getAsString(MediaStore.Images.ImageColumns.DATA), v.getAsLong(MediaStore.Images.ImageColumns.DATE_ADDED)});
            // This notification wakes content observers registered on the media URI. Without it an
            // inserted picture would go unnoticed.
            RuntimeEnvironment.getApplication().getContentResolver().notifyChange(uri, null);
            return uri;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** A new picture in the gallery (a screenshot or a photo, as the system adds it). */
    static void picture(String path) {
        // DATE_ADDED is stored in seconds, as MediaStore does, so milliseconds are divided by
        // 1000.
        ContentValues v = new ContentValues();
        v.put(MediaStore.Images.ImageColumns.DATA, path);
        v.put(MediaStore.Images.ImageColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
        // Going through the resolver routes the insert to the provider registered under "media",
        // which is the authority of EXTERNAL_CONTENT_URI.
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
    }

    /**
     * Drains every recorded start, so it also clears the queue for later checks. It reports
     * whether any of those starts was the share screen.
     */
    static boolean shareStarted() {
        boolean found = false;
        for (Intent i; (i = AppRun.nextStarted()) != null; )
            found |= i.getComponent() != null && i.getComponent().getClassName().equals(ScreenShotShareActivity.class.getName());
        return found;
    }

    @Before
    public void gallery() {
        // Registered again before each test, so each test sees an empty gallery.
        ShadowContentResolver.registerProviderInternal("media", new Gallery());
        // the manager is one per process: drop the one an earlier test's application registered
        ScreenShotManager.newInstance(RuntimeEnvironment.getApplication()).stopListen();
        VersionCheckModel.updateVersionCheck(); // as StartActivity does: keeps the server's QR code and mode
        // Waits until the QR code preference is non-empty. The share screen needs it, and a blank
        // value means the check has not finished.
        AppRun.until("version check", 10000, () -> !BaseApplication.getSpUtil().getString("SHOT_SHARE_QRCODE", "").isEmpty());
    }

    @Test
    public void screenshotOpensShareWithQrCodeAndShares() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        // The path contains a Screenshots folder, which is what separates this file from the
        // camera photo used in the other test.
        File shot = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "Pictures/Screenshots/Screenshot_20240101.png");
        shot.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(shot)) {
            // Writes a real PNG so the share screen has a file it can decode.
            Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String path = shot.getAbsolutePath();
        // Inserting the gallery row, not writing the file, is what triggers the share screen.
        picture(path);
        ScreenShotShareActivity share = AppRun.follow(ScreenShotShareActivity.class, 5000);
        // The share screen receives exactly the path from the gallery row.
        assertEquals(path, share.getIntent().getStringExtra(ScreenShotShareActivity.ACTION_PATH));
        ImageView qr = share.findViewById(R.id.screen_share_iv_qrcode);
        AppRun.until("QR code from the server", 10000, () -> qr.getDrawable() != null);
        View bar = share.findViewById(R.id.share_layout_bottom);
        // The share bar starts hidden and appears only after a delay, so the first check comes
        // before the wait.
        assertFalse(bar.isShown());
        AppRun.until("share bar", 5000, bar::isShown);
        share.findViewById(R.id.share_goods_layout_more).performClick();
        Intent send = AppRun.nextStarted();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.garvolix.mall.fileprovider", stream.getAuthority());
        // Sharing writes the composed bitmap under the app's external files directory. A non-zero
        // length shows the file was produced.
        assertTrue(new File(share.getExternalFilesDir(null), "ShotScreen/shareBitamp.png").length() > 0);
    }

    /** Other new pictures, and any screenshot in audit mode, open nothing. */
    @Test
    public void otherPicturesAndAuditModeOpenNothing() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        picture("/storage/emulated/0/DCIM/Camera/IMG_0001.jpg");
        // Gives the observer time to react before the check that nothing was started.
        AppRun.step(300);
        assertFalse(shareStarted());
        // Mall bit 2 makes the next version check report audit mode, as the following wait
        // confirms.
        MallServer.setMallBit(2);
        try {
            VersionCheckModel.updateVersionCheck();
            AppRun.until("audit mode", 10000, VersionCheckModel::isAudit);
            picture("/storage/emulated/0/Pictures/Screenshots/Screenshot_20240102.png");
            AppRun.step(300);
            assertFalse(shareStarted());
        } finally {
            MallServer.setMallBit(0);
            VersionCheckModel.updateVersionCheck();
            AppRun.until("audit mode off", 10000, () -> !VersionCheckModel.isAudit());
        }
    }
}
