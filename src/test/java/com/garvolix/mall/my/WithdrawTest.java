/*
 * Tests the withdraw screen. The open helper starts a fresh MainActivity, jumps to
 * WithdrawActivity and waits until the balance line matches the expected amount. The first test
 * builds a cash balance through two friends' invites, is asked to bind an account, binds it, then
 * withdraws and checks the balance on screen and on the server. The second test checks that a
 * binding with an empty name sends nothing, and that a withdrawal over a zero balance is refused
 * without any income record. AppRun.login switches the app's session, so the order of logins
 * decides whose request each API call is.
 */
package com.garvolix.mall.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.garvolix.mall.AppRun;
import com.garvolix.mall.R;
import com.garvolix.mall.TestApp;
import com.garvolix.mall.main.base.BaseRetrofit;
import com.garvolix.mall.main.ui.activity.MainActivity;
import com.garvolix.mall.main.ui.dialog.ConfirmDialog;
import com.garvolix.mall.main.utils.ActivityJumpUtils;
import com.garvolix.mall.my.ui.activity.AccountBindingActvity;
import com.garvolix.mall.my.ui.activity.WithdrawActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import mallserver.MallServer;

/** Withdraw: bind an account first, then a withdrawal lowers the balance; more than the balance is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class, qualifiers = "w360dp-h640dp-xhdpi")
public class WithdrawTest {

    /**
     * The balance argument must be the two-decimal text the screen shows, for example "10.00",
     * because the wait compares the whole "Cash balance ¥" line.
     */
    private static WithdrawActivity open(String balance) {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivityJumpUtils.jump(main, 24, "", false);
        WithdrawActivity w = AppRun.follow(WithdrawActivity.class, 5000);
        AppRun.until("balance", 10000, () -> MyUi.text(w.getWindow().getDecorView(), R.id.withdraw_tv_account).equals("Cash balance ¥" + balance));
        return w;
    }

    private static double cash(String phone) {
        return MallServer.userState(phone).get("cash").getAsDouble();
    }

    @Test
    public void bindAccountThenWithdraw() {
        String me = "13800000491";
        // MallServer.login is used here only to read this account's invite code; the app logs in
        // as this account later.
        MallServer.login(me);
        String code = MallServer.userState(me).get("inviteCode").getAsString();
        for (String friend : new String[]{"13800000492", "13800000493"}) {
            AppRun.login(friend);
            // Each friend logs into the app and redeems the code from their own session.
            BaseRetrofit.getApiService().inviteFriend(code).blockingFirst();
        }
        // Logs the app back in as the inviter before opening the withdraw screen.
        AppRun.login(me);
        // The two invites are expected to yield a cash balance of exactly 10.00.
        WithdrawActivity w = open("10.00");
        // The four preset amounts 10, 20, 50 and 100 are expected, in that order.
        assertTrue(AppRun.texts(w.findViewById(R.id.withdraw_rv_amount)).contains("10¥|20¥|50¥|100¥|"));
        // Without a bound account, confirming opens a ConfirmDialog asking for a binding instead
        // of withdrawing.
        w.findViewById(R.id.withdraw_btn_confirm).performClick();
        ConfirmDialog ask = MyUi.dialog(ConfirmDialog.class);
        assertEquals("Bind your Alipay account first", MyUi.text(ask.getWindow().getDecorView(), R.id.dialog_tv_content));
        AppRun.step(100);
        ask.findViewById(R.id.dialog_btn_right).performClick();
        AccountBindingActvity b = AppRun.follow(AccountBindingActvity.class, 5000);
        ((EditText) b.findViewById(R.id.binding_et_account)).setText("lei@example.com");
        ((EditText) b.findViewById(R.id.binding_et_name)).setText("Li Lei");
        b.findViewById(R.id.binding_btn).performClick();
        // The binding screen finishing is the sign that the bind request succeeded.
        AppRun.until("bound", 10000, b::isFinishing);
        assertTrue(MallServer.userState(me).get("accounts").toString().contains("lei@example.com"));
        // The withdraw screen, still open behind, reloads its accounts and lists the new one.
        AppRun.until("account on the withdraw screen", 10000, () -> AppRun.texts(w.findViewById(R.id.withdraw_rv_account)).contains("lei@example.com"));
        AppRun.step(100);
        w.findViewById(R.id.withdraw_btn_confirm).performClick();
        // Withdrawing from 10.00 is expected to leave 0.00, so the whole balance goes in this one
        // request.
        AppRun.until("balance lowered", 10000, () -> MyUi.text(w.getWindow().getDecorView(), R.id.withdraw_tv_account).equals("Cash balance ¥0.00"));
        assertEquals(0, cash(me), 0.001);
        assertEquals("Withdrawal requested", MyUi.text(MyUi.dialog(ConfirmDialog.class).getWindow().getDecorView(), R.id.dialog_tv_content));
    }

    /** Empty binding fields send nothing; an amount over the balance is refused on the screen. */
    @Test
    public void emptyBindingAndOverTheBalanceAreRefused() {
        String me = "13800000494";
        AppRun.login(me);
        // A new account starts at 0.00, so any preset amount is over the balance.
        WithdrawActivity w = open("0.00");
        // Opens the binding screen straight from the withdraw screen with ACCOUNT_TYPE 1, without
        // going through the confirm dialog.
        ActivityJumpUtils.jump(w, 47, "ACCOUNT_TYPE", 1);
        AccountBindingActvity b = AppRun.follow(AccountBindingActvity.class, 5000);
        ((EditText) b.findViewById(R.id.binding_et_account)).setText("lei@example.com");
        b.findViewById(R.id.binding_btn).performClick();
        AppRun.until("toast", 5000, () -> "Please enter the account and the real name".equals(AppRun.toast()));
        // "[]" is the empty JSON array, meaning no account reached the server.
        assertEquals("[]", MallServer.userState(me).get("accounts").toString());
        // The account is bound through the API, so only the balance check is tested from here on.
        BaseRetrofit.getApiService().bindAccount("lei@example.com", "Li Lei").blockingFirst();
        // A new withdraw screen is opened so it loads the account bound above.
        WithdrawActivity again = open("0.00");
        AppRun.until("account", 10000, () -> AppRun.texts(again.findViewById(R.id.withdraw_rv_account)).contains("lei@example.com"));
        again.findViewById(R.id.withdraw_btn_confirm).performClick();
        assertEquals("Balance too low", MyUi.text(MyUi.dialog(ConfirmDialog.class).getWindow().getDecorView(), R.id.dialog_tv_content));
        // The 500 ms step leaves time for any stray request before checking that no income record
        // was written.
        AppRun.step(500);
        assertEquals("[]", MallServer.userState(me).get("incomes").toString());
    }
}
