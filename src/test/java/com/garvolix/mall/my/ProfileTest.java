/*
 * Tests the profile screen, reached by tapping the name on the Me tab. A rename through
 * ChangeNameDialog is checked on the server, on the profile and back on the Me tab. The avatar is
 * changed with a generated PNG: the album pick result is fed back by hand, ClipImageActivity is
 * run on the crop intent, and its result is returned to the profile, which then uploads. Native
 * graphics mode makes Bitmap.compress write real PNG data for the app to decode. openProfile is
 * also used by MyTabTest, so a logged-in Me tab must already be shown.
 */
package com.garvolix.mall.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.garvolix.mall.AppRun;
import com.garvolix.mall.R;
import com.garvolix.mall.TestApp;
import com.garvolix.mall.main.ui.activity.ClipImageActivity;
import com.garvolix.mall.main.ui.activity.MainActivity;
import com.garvolix.mall.main.ui.dialog.DialogSelectorPics;
import com.garvolix.mall.my.ui.activity.UserInfoActivity;
import com.garvolix.mall.my.ui.dialog.ChangeNameDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import mallserver.MallServer;

/** The profile screen (jump 26): change the name, change the avatar (pick, crop, upload). */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest {

    static UserInfoActivity openProfile(MainActivity main) {
        // Tapping the Me tab's name opens UserInfoActivity. A non-empty name on the profile is the
        // sign that its data has loaded.
        main.findViewById(R.id.my_tv_name).performClick();
        UserInfoActivity profile = AppRun.follow(UserInfoActivity.class, 5000);
        AppRun.until("profile", 10000, () -> MyUi.text(profile.getWindow().getDecorView(), R.id.user_info_tv_name).length() > 0);
        return profile;
    }

    @Test
    public void renameAndNewAvatar() throws Exception {
        String phone = "13800000401";
        AppRun.login(phone);
        MainActivity main = MyUi.meTab();
        UserInfoActivity profile = openProfile(main);
        profile.findViewById(R.id.user_info_name_layout).performClick();
        ChangeNameDialog rename = MyUi.dialog(ChangeNameDialog.class);
        ((EditText) rename.findViewById(R.id.dialog_et_change_name)).setText("Neo2");
        rename.findViewById(R.id.dialog_btn_change_name).performClick();
        // The dialog closing is the signal that the save finished. The server and both screens are
        // checked only after that.
        AppRun.until("name saved", 10000, () -> !rename.isShowing());
        assertEquals("Neo2", MallServer.userState(phone).get("name").getAsString());
        assertEquals("Neo2", MyUi.text(profile.getWindow().getDecorView(), R.id.user_info_tv_name));
        // The Me tab is still alive behind the profile and picks up the new name without being
        // reopened.
        AppRun.until("Me tab renamed", 5000, () -> MyUi.text(main.getWindow().getDecorView(), R.id.my_tv_name).equals("Neo2"));

        File photo = new File(profile.getCacheDir(), "photo.png");
        // A 300 by 200 solid blue bitmap is written as PNG into the profile's cache, giving the
        // picker a real file to return.
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The storage permission is granted first, so tapping the avatar goes on to the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppRun.step(50);
        profile.findViewById(R.id.user_info_iv_avatar).performClick();
        MyUi.dialog(DialogSelectorPics.class).findViewById(R.id.dialog_selector_pics_btn_album).performClick();
        ShadowActivity shadow = shadowOf(profile);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The file's Uri is returned as the pick result. The app answers by starting a crop for
        // result, which the next line reads.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        // Robolectric does not launch started activities, so ClipImageActivity is built by hand
        // from the crop intent. Confirming makes it finish with a result.
        ClipImageActivity clip = Robolectric.buildActivity(ClipImageActivity.class, crop.intent).setup().get();
        clip.findViewById(R.id.clip_btn_confirm).performClick();
        assertTrue(clip.isFinishing());
        // The crop's result code and intent are passed back to the profile as if the crop had
        // returned.
        shadow.receiveResult(crop.intent, shadowOf(clip).getResultCode(), shadowOf(clip).getResultIntent());
        // The upload is accepted once the server's avatar path lies under files/up/, contains
        // "clip_" and ends in ".jpg", which is the cropped file.
        AppRun.until("avatar uploaded", 10000, () -> MallServer.userState(phone).get("avatar").getAsString().matches("files/up/.*clip_.*\\.jpg"));
        AppRun.until("uploaded shown", 5000, () -> "Uploaded".equals(AppRun.toast()));
    }

    /** A name with symbols is refused on the phone: a hint, no request, the dialog stays. */
    @Test
    public void badNameIsRefused() {
        String phone = "13800000402";
        AppRun.login(phone);
        UserInfoActivity profile = openProfile(MyUi.meTab());
        // The name is read before the attempt, so an unchanged server name proves no rename went
        // through.
        String before = MallServer.userState(phone).get("name").getAsString();
        profile.findViewById(R.id.user_info_name_layout).performClick();
        ChangeNameDialog rename = MyUi.dialog(ChangeNameDialog.class);
        ((EditText) rename.findViewById(R.id.dialog_et_change_name)).setText("Neo!?");
        rename.findViewById(R.id.dialog_btn_change_name).performClick();
        // The toast the app shows for this symbol-bearing name reads "Nickname too long", and the
        // test expects that text.
        AppRun.until("hint shown", 5000, () -> "Nickname too long".equals(AppRun.toast()));
        assertTrue(rename.isShowing());
        assertEquals(before, MallServer.userState(phone).get("name").getAsString());
        // The logout button is still visible, so the refusal did not end the session.
        assertEquals(View.VISIBLE, profile.findViewById(R.id.user_info_btn_logout).getVisibility());
    }
}
