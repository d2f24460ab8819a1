/*
 * Drives login and logout: the phone path through LoginActivity, the picture captcha dialog and
 * the SMS code boxes. It also covers refusals for empty and wrong codes, QQ and WeChat attempts
 * that end without a session, and logout from the profile screen. The picture code and the SMS
 * code are read from MallServer; the picture code is found by pulling the dialog's private
 * mDataModel token through reflection. The overlay include_progress_login marks a request in
 * flight, and UserInfoModel.isLogined shows whether a session was left behind.
 */
package com.garvolix.mall.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.garvolix.mall.AppRun;
import com.garvolix.mall.R;
import com.garvolix.mall.TestApp;
import com.garvolix.mall.main.base.BaseApplication;
import com.garvolix.mall.main.impl.BaseHttpCallBack;
import com.garvolix.mall.main.model.BaseModel;
import com.garvolix.mall.main.ui.activity.LoginActivity;
import com.garvolix.mall.main.ui.activity.MainActivity;
import com.garvolix.mall.main.ui.view.VerifyCodeView;
import com.garvolix.mall.my.model.ImageCaptchaModel;
import com.garvolix.mall.my.model.UserInfoModel;
import com.garvolix.mall.my.ui.activity.UserInfoActivity;
import com.garvolix.mall.my.ui.dialog.ImageCaptchaDialog;
import com.garvolix.mall.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import mallserver.MallServer;

/** Log in by phone through the captchas, third-party logins that fail or are cancelled, log out. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class, qualifiers = "w360dp-h640dp-xhdpi")
public class LoginTest {

    /** The Me tab's phone login: picture code, SMS code typed (a wrong one refused), session, the tab shows the user. */
    @Test
    public void phoneLoginFromMeTab() {
        String phone = "13800000391";
        MainActivity main = MyUi.meTab();
        // As a guest, the Me tab shows my_login_layout.
        assertEquals(View.VISIBLE, main.findViewById(R.id.my_login_layout).getVisibility());
        main.findViewById(R.id.my_login_phone_layout).performClick();
        LoginActivity login = AppRun.follow(LoginActivity.class, 5000);
        ((EditText) login.findViewById(R.id.login_edt_phone)).setText(phone);
        login.findViewById(R.id.login_btn_get_captcha).performClick();
        ImageCaptchaDialog captcha = MyUi.dialog(ImageCaptchaDialog.class);
        // mDataModel is a private field of the dialog, so renaming it breaks this lookup. Its
        // token asks MallServer for the matching picture code.
        ImageCaptchaModel picture = ReflectionHelpers.getField(captcha, "mDataModel");
        ((EditText) captcha.findViewById(R.id.dialog_captcha_edt_code)).setText(MallServer.imageCode(picture.getData().getToken()));
        captcha.findViewById(R.id.dialog_captcha_btn).performClick();
        // the SMS code is typed into the boxes: a wrong one first, then the one the SMS brought
        VerifyCodeView verify = login.findViewById(R.id.login_view_verify);
        // Waits until VerifyCodeView has two children. Child 1 is the EditText that takes the
        // code.
        AppRun.until("code boxes", 10000, () -> verify.getChildCount() == 2);
        String sms = MallServer.smsCode(phone);
        EditText typed = (EditText) verify.getChildAt(1);
        // A code sure to differ from the real one: 111111 when the SMS code is 000000, otherwise
        // 000000.
        typed.setText(sms.equals("000000") ? "111111" : "000000");
        View busy = login.findViewById(R.id.include_progress_login);
        // The overlay returning to GONE marks the wrong code's request as ended, and the screen
        // must still be open.
        AppRun.until("wrong code refused", 10000, () -> busy.getVisibility() == View.GONE);
        assertFalse(login.isFinishing());
        typed.setText(sms);
        AppRun.until("login done", 10000, login::isFinishing);
        String name = MallServer.userState(phone).get("name").getAsString();
        AppRun.until("Me tab shows the user", 10000, () -> MyUi.text(main.getWindow().getDecorView(), R.id.my_tv_name).equals(name));
        assertEquals(View.GONE, main.findViewById(R.id.my_login_layout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.home_no_login_layout).getVisibility());
        // Phone login stores 100 as LAST_LOGIN_TYPE. The next test passes the same 100 to
        // UserInfoModel.login.
        assertEquals(100, BaseApplication.getSpUtil().getInt("LAST_LOGIN_TYPE", -1));
    }

    /** An empty phone or picture code sends nothing; a wrong picture code or SMS code is refused. */
    @Test
    public void wrongOrEmptyCodesAreRefused() {
        String phone = "13800000392";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Tapping with an empty phone must send nothing, so no loading overlay shows after 500 ms.
        login.findViewById(R.id.login_btn_get_captcha).performClick();
        AppRun.step(500);
        assertEquals(View.GONE, login.findViewById(R.id.include_progress_loading).getVisibility());
        ((EditText) login.findViewById(R.id.login_edt_phone)).setText(phone);
        login.findViewById(R.id.login_btn_get_captcha).performClick();
        ImageCaptchaDialog captcha = MyUi.dialog(ImageCaptchaDialog.class);
        // With an empty picture code the dialog sends nothing and shows no overlay.
        captcha.findViewById(R.id.dialog_captcha_btn).performClick();
        assertEquals(View.GONE, captcha.findViewById(R.id.include_progress_loading).getVisibility());
        AppRun.step(100);
        ((EditText) captcha.findViewById(R.id.dialog_captcha_edt_code)).setText("x1");
        captcha.findViewById(R.id.dialog_captcha_btn).performClick();
        AppRun.until("refusal", 10000, () -> "The picture code is wrong".equals(AppRun.toast()));
        assertTrue(captcha.isShowing());
        // After the refusals, no SMS code exists on the server for this phone.
        assertEquals(null, MallServer.smsCode(phone));

        int[] refused = {0};
        // Calls the login model directly with type 100 and code 000000 for a phone that was never
        // sent an SMS, so the server must refuse it.
        UserInfoModel.login(login, 100, "", phone, "000000", new BaseHttpCallBack() {
            @Override
            public void onGetDataSucceed(BaseModel model) {
            }

            @Override
            public void onHttpException(int code, String message) {
                // Records the HTTP code. 0 means no answer yet, which is why the wait below looks
                // for a nonzero value.
                refused[0] = code;
            }
        });
        AppRun.until("SMS code refused", 10000, () -> refused[0] != 0);
        assertEquals(400, refused[0]);
        assertFalse(UserInfoModel.isLogined());
    }

    /** QQ (stand-in, no QQ app) fails and WeChat answers cancelled: the login screen leaves its busy state, nobody is logged in. */
    @Test
    public void qqFailsAndWechatCancelled() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View busy = login.findViewById(R.id.include_progress_login);
        login.findViewById(R.id.login_layout_qq).performClick();
        // The QQ tap ends at once: the overlay is not left visible, and a toast explains.
        assertEquals(View.GONE, busy.getVisibility());
        assertEquals("QQ is not available", AppRun.toast());
        AppRun.step(100);
        login.findViewById(R.id.login_layout_wechat).performClick();
        // WeChat shows the overlay until a response arrives.
        assertEquals(View.VISIBLE, busy.getVisibility());
        SendAuth.Resp cancelled = new SendAuth.Resp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // The cancelled response is delivered by calling onResp on a WXEntryActivity built here.
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(cancelled);
        AppRun.step(200);
        assertEquals(View.GONE, busy.getVisibility());
        assertFalse(UserInfoModel.isLogined());
    }

    /** Log out on the profile screen: the server session ends, the login screen opens, the Me tab turns guest. */
    @Test
    public void logoutFromProfile() {
        String phone = "13800000394";
        AppRun.login(phone);
        MainActivity main = MyUi.meTab();
        UserInfoActivity profile = ProfileTest.openProfile(main);
        profile.findViewById(R.id.user_info_btn_logout).performClick();
        AppRun.follow(LoginActivity.class, 10000);
        assertTrue(profile.isFinishing());
        assertFalse(UserInfoModel.isLogined());
        AppRun.until("Me tab as guest", 10000, () -> main.findViewById(R.id.my_login_layout).getVisibility() == View.VISIBLE);
        // For a guest, the favourites count shows --.
        assertEquals("--", MyUi.text(main.getWindow().getDecorView(), R.id.my_tv_collect));
    }
}
