/*
 * Covers invite codes between several test users. The tests cover a friend entering an inviter's
 * code, refused codes, the inviter's invite page with the MyInviteActivity tabs, and a guest
 * logging in from the invite page. code logs a user in through MallServer and reads their
 * inviteCode from server state, so one user's code can be used while the app is logged in as
 * another. enter types a code into InputInviteDialog and submits it, returning the same dialog so
 * it can take another attempt. Credits are read back as cash on the server for both sides.
 */
package com.garvolix.mall.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.garvolix.mall.AppRun;
import com.garvolix.mall.R;
import com.garvolix.mall.TestApp;
import com.garvolix.mall.goods.ui.activity.ShareGoodsDialog;
import com.garvolix.mall.main.base.BaseRetrofit;
import com.garvolix.mall.main.ui.activity.LoginActivity;
import com.garvolix.mall.main.ui.activity.MainActivity;
import com.garvolix.mall.main.ui.dialog.ConfirmDialog;
import com.garvolix.mall.my.model.UserInfoModel;
import com.garvolix.mall.my.ui.activity.InviteMainActivity;
import com.garvolix.mall.my.ui.activity.MyInviteActivity;
import com.garvolix.mall.my.ui.dialog.InputInviteDialog;
import com.garvolix.mall.my.ui.dialog.RulesDialog;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import mallserver.MallServer;

/** Invite page and my invitations, entering an inviter's code. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class, qualifiers = "w360dp-h640dp-xhdpi")
public class InviteTest {
    /**
     * INVITER and FRIEND serve the first test, A and B the refusals, C and D the invite page.
     */
    private static final String INVITER = "13800000471", FRIEND = "13800000472", A = "13800000473", B = "13800000474",
            C = "13800000475", D = "13800000476";

    private static String code(String phone) {
        // MallServer.login is used here, not AppRun.login, so the user whose code is read can
        // differ from the user the app logs in.
        MallServer.login(phone);
        return MallServer.userState(phone).get("inviteCode").getAsString();
    }

    private static InputInviteDialog enter(InputInviteDialog d, String code) {
        ((EditText) d.findViewById(R.id.invite_code_dialog_et_content)).setText(code);
        // Lets the text change settle before the submit tap.
        AppRun.step(100);
        d.findViewById(R.id.invite_code_dialog_btn_get).performClick();
        return d;
    }

    /** The friend enters the inviter's code from the Me menu: both are credited, the row goes, the cash tab opens. */
    @Test
    public void enterCodeCreditsBothAndHidesTheRow() {
        String code = code(INVITER);
        AppRun.login(FRIEND);
        MainActivity main = MyUi.meTab();
        View root = main.getWindow().getDecorView();
        MyUi.tap(root, "Enter invite code");
        enter(MyUi.dialog(InputInviteDialog.class), code);
        ConfirmDialog done = MyUi.dialog(ConfirmDialog.class);
        // The friend is credited 2.0. The inviter gets 5.0 and an income entry naming the friend.
        assertEquals("You got ¥2.0", MyUi.text(done.getWindow().getDecorView(), R.id.dialog_tv_title));
        assertTrue(MallServer.userState(INVITER).get("incomes").toString().contains("Invited " + MallServer.userState(FRIEND).get("name").getAsString()));
        assertEquals(5.0, MallServer.userState(INVITER).get("cash").getAsDouble(), 0.001);
        assertEquals(2.0, MallServer.userState(FRIEND).get("cash").getAsDouble(), 0.001);
        // After a successful entry, the Enter invite code row is no longer in the Me tab.
        assertNull(AppRun.find(root, "Enter invite code"));
        AppRun.step(100);
        // The dialog's left button leads to MyInviteActivity. Its cash tab lists the friend's
        // Joined with a code row with +2.00.
        done.findViewById(R.id.dialog_btn_left).performClick();
        MyInviteActivity my = AppRun.follow(MyInviteActivity.class, 5000);
        View page = my.getWindow().getDecorView();
        AppRun.until("cash tab rows", 10000, () -> AppRun.texts(page).contains("Joined with a code|"));
        assertTrue(AppRun.texts(page).contains("+2.00"));
    }

    /** A code nobody has, one's own code and a second code are refused; the dialog stays open. */
    @Test
    public void wrongOwnAndSecondCodesAreRefused() {
        String other = code(B);
        AppRun.login(A);
        MainActivity main = MyUi.meTab();
        MyUi.tap(main.getWindow().getDecorView(), "Enter invite code");
        InputInviteDialog d = MyUi.dialog(InputInviteDialog.class);
        // An unknown code, then the user's own code taken from UserInfoModel, are each refused
        // with a toast while the dialog stays open.
        enter(d, "NOSUCH");
        AppRun.until("refused", 10000, () -> "No one has this invite code".equals(AppRun.toast()));
        enter(d, UserInfoModel.getInviteCode());
        AppRun.until("refused", 10000, () -> "You cannot enter your own code".equals(AppRun.toast()));
        assertTrue(d.isShowing());
        // A enters B's code through the API, outside the dialog, so the next attempt in the dialog
        // is a second code.
        BaseRetrofit.getApiService().inviteFriend(other).blockingFirst();
        enter(d, other);
        AppRun.until("refused", 10000, () -> "You have already entered an invite code".equals(AppRun.toast()));
        // Only the one accepted code credited A, so A's cash is 2.0.
        assertEquals(2.0, MallServer.userState(A).get("cash").getAsDouble(), 0.001);
    }

    /** The inviter's page: ticker, code copied, rules, share, then my invitations with coupon and cash tabs. */
    @Test
    public void invitePageAndMyInvitations() {
        String code = code(C);
        AppRun.login(D);
        // D enters C's code before C logs in, so C's page already has one invitation and its
        // income.
        BaseRetrofit.getApiService().inviteFriend(code).blockingFirst();
        AppRun.login(C);
        MainActivity main = MyUi.meTab();
        MyUi.tap(main.getWindow().getDecorView(), "Invite friends");
        InviteMainActivity inv = AppRun.follow(InviteMainActivity.class, 5000);
        View page = inv.getWindow().getDecorView();
        // The displayed code has a space after every character except the last, because the regex
        // matches any character not at the end; ABCD would read A B C D.
        assertEquals(code.replaceAll("(.)(?!$)", "$1 "), MyUi.text(page, R.id.invite_tv_code));
        AppRun.until("ticker", 10000, () -> AppRun.texts(inv.findViewById(R.id.invite_tv_message)).contains("Lin withdrew ¥20"));
        inv.findViewById(R.id.invite_btn_copy).performClick();
        // Copy puts the bare code, without the display spaces, on the clipboard.
        assertEquals(code, ((ClipboardManager) inv.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());
        AppRun.step(100);
        inv.findViewById(R.id.invite_btn_rules).performClick();
        assertTrue(AppRun.texts(MyUi.dialog(RulesDialog.class).getWindow().getDecorView()).contains("Share your invite code with friends"));
        AppRun.step(100);
        inv.findViewById(R.id.invite_btn_invite).performClick();
        AppRun.follow(ShareGoodsDialog.class, 5000);
        AppRun.step(100);
        inv.findViewById(R.id.invite_btn_check_invite).performClick();
        MyInviteActivity my = AppRun.follow(MyInviteActivity.class, 5000);
        View mine = my.getWindow().getDecorView();
        String friend = MallServer.userState(D).get("name").getAsString();
        // The coupon tab lists the friend's name as a row's first text.
        AppRun.until("coupon tab", 10000, () -> AppRun.texts(mine).contains(friend + "|"));
        assertTrue(AppRun.texts(my.findViewById(R.id.fragment_my_invite_coupon_tv_total)).contains("¥20.00"));
        // Total income is ¥5.00, the same 5.0 that one invitation credits the inviter in the first
        // test.
        assertEquals("¥5.00", MyUi.text(mine, R.id.my_invite_tv_income));
        AppRun.step(100);
        my.findViewById(R.id.my_invite_menu_layout_cash).performClick();
        AppRun.until("cash tab", 10000, () -> AppRun.texts(mine).contains("Invited " + friend + "|"));
        assertTrue(AppRun.texts(mine).contains("+5.00"));
    }

    /** A guest sees no code and is sent to log in; once logged in there, the page shows the code and the copy button. */
    @Test
    public void guestLogsInFromTheInvitePage() {
        InviteMainActivity inv = Robolectric.buildActivity(InviteMainActivity.class).setup().get();
        View page = inv.getWindow().getDecorView();
        // Built without any login, so the code field shows the prompt and copy is hidden.
        assertEquals("Log in to see", MyUi.text(page, R.id.invite_tv_code));
        assertEquals(View.GONE, inv.findViewById(R.id.invite_btn_copy).getVisibility());
        inv.findViewById(R.id.invite_btn_invite).performClick();
        AppRun.follow(LoginActivity.class, 5000);
        AppRun.login("13800000477");
        // The open page is expected to refresh on the LOGIN_SUCCESS event, which is posted here
        // after AppRun.login.
        LiveEventBus.get("LOGIN_SUCCESS").post("");
        // Spaces are stripped from the display before comparing it with the stored code.
        AppRun.until("code shown", 5000, () -> MyUi.text(page, R.id.invite_tv_code).replace(" ", "").equals(UserInfoModel.getInviteCode()));
        assertEquals(View.VISIBLE, inv.findViewById(R.id.invite_btn_copy).getVisibility());
    }
}
