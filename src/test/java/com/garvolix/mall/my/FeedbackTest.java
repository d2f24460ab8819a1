/*
 * Exercises the feedback screen, reached through open with jump code 20 from any activity. The
 * first test submits feedback as a logged-in user and has MallServer reply to it, keyed by the
 * device's Installation id. It then follows the red dots from the Me tab row to the History tab
 * until both clear. The second test checks, without logging in, that submit depends on the content
 * and that the content is capped at 300 characters.
 */
package com.garvolix.mall.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.garvolix.mall.AppRun;
import com.garvolix.mall.R;
import com.garvolix.mall.TestApp;
import com.garvolix.mall.main.base.Installation;
import com.garvolix.mall.main.ui.activity.MainActivity;
import com.garvolix.mall.main.utils.ActivityJumpUtils;
import com.garvolix.mall.my.ui.activity.FeedBackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import mallserver.MallServer;

/** Feedback: send it, see the staff reply in the history tab, the red dots go. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class, qualifiers = "w360dp-h640dp-xhdpi")
public class FeedbackTest {
    private static final String PHONE = "13800000461";

    private static FeedBackActivity open(Activity from) {
        ActivityJumpUtils.jump(from, 20, "", false);
        return AppRun.follow(FeedBackActivity.class, 5000);
    }

    @Test
    public void sendThenReplyShowsInHistory() {
        AppRun.login(PHONE);
        Activity start = Robolectric.buildActivity(MainActivity.class).setup().get();
        FeedBackActivity f = open(start);
        ((EditText) f.findViewById(R.id.feedback_et_content)).setText("The cart badge is slow, 1+1 is 100%41");
        ((EditText) f.findViewById(R.id.feedback_et_phone)).setText("13912345678");
        f.findViewById(R.id.feedback_btn_sumbit).performClick();
        // A successful submit finishes the activity. The Submitted toast is checked after that.
        AppRun.until("sent", 10000, f::isFinishing);
        AppRun.until("toast", 5000, () -> "Submitted".equals(AppRun.toast()));
        // The reply is keyed by Installation.id(f), not by phone, so it reaches the feedback sent
        // from this device.
        MallServer.replyFeedback(Installation.id(f), "Fixed in the next version");

        MainActivity main = MyUi.meTab();
        View row = AppRun.withText(main.getWindow().getDecorView(), "Feedback");
        // The badge is the second child of the Feedback label's parent. This depends on that row's
        // layout, and reordering the row breaks the lookup.
        View badge = ((ViewGroup) row.getParent()).getChildAt(1);
        assertEquals(View.VISIBLE, badge.getVisibility());
        MyUi.tap(main.getWindow().getDecorView(), "Feedback");
        f = AppRun.follow(FeedBackActivity.class, 5000);
        // iv_msg is the dot beside the History tab label, found through the label's parent.
        View history = ((View) AppRun.withText(f.findViewById(R.id.feedback_sliding_tab), "History").getParent()).findViewById(R.id.iv_msg);
        assertEquals(View.VISIBLE, history.getVisibility());
        MyUi.tap(f.getWindow().getDecorView(), "History");
        View page = f.findViewById(R.id.feedback_view_pager);
        AppRun.until("history with the reply", 10000, () -> AppRun.texts(page).contains("Fixed in the next version"));
        // The assert message is the page's text dump, which is shown if the sent content is not
        // found.
        assertTrue(AppRun.texts(page), AppRun.withText(page, "The cart badge is slow, 1+1 is 100%41") != null); // as typed
        // Opening History clears its own dot at once. The Me tab badge is checked after a step.
        assertEquals(View.GONE, history.getVisibility());
        AppRun.step(100);
        assertEquals(View.GONE, badge.getVisibility());
    }

    /** Submit stays off while the content is empty; the content stops at 300 characters. */
    @Test
    public void emptyContentCannotBeSentAndLengthIsCapped() {
        FeedBackActivity f = open(Robolectric.buildActivity(MainActivity.class).setup().get());
        View submit = f.findViewById(R.id.feedback_btn_sumbit);
        assertFalse(submit.isEnabled());
        EditText content = f.findViewById(R.id.feedback_et_content);
        // Builds 310 'a' characters by replacing the NUL chars of a new char[310]. The field must
        // keep only 300 of them.
        content.setText(new String(new char[310]).replace('\0', 'a'));
        assertEquals(300, content.length());
        // The counter reads length/limit, which is 300/300 at the cap.
        assertEquals("300/300", MyUi.text(f.getWindow().getDecorView(), R.id.feedback_tv_content_limit));
        assertTrue(submit.isEnabled());
        content.setText("");
        assertFalse(submit.isEnabled());
    }
}
