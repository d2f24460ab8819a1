/*
 * Walks received orders through the review flow under Robolectric and reads each posted review
 * back from the MallServer data. The helpers share one path: pickPhoto waits for the lone add
 * cell, photo writes a PNG into the cache, and pick taps the last cell and answers the picker
 * intent with a URI. comment then finds the posted entry by goods id and text. The tests check the
 * success page, the order list row, the photo grid's limit, and an already reviewed item reopening
 * read-only.
 */
package com.garvolix.mall.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvolix.mall.AppRun;
import com.garvolix.mall.R;
import com.garvolix.mall.TestApp;
import com.garvolix.mall.main.ui.activity.ImageLookActivity;
import com.garvolix.mall.order.dialog.EvaluationDialog;
import com.garvolix.mall.order.ui.activity.CommentOnActivity;
import com.garvolix.mall.order.ui.activity.CommentSuccessActivity;
import com.garvolix.mall.order.ui.activity.MyOrderActivtiy;
import com.garvolix.mall.order.ui.activity.OrderDetailActivity;
import com.garvolix.mall.preSale.ui.PreSaleActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import mallserver.MallServer;
import per.wsj.library.AndRatingBar;

/** Reviewing a received order: stars, text and photos, then the success page with what is left to review. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class, qualifiers = "w360dp-h1600dp-xhdpi")
public class ReviewTest {
    /** The goods' comment with this text, as the server now shows it to everyone (see CommentTest), or null. */
    static JsonObject comment(int goodsId, String content) {
        // Scans goods with a matching id and, within them, the comments for an exact content
        // match, returning the first hit. An unknown goods id or text falls through to null.
        for (JsonElement g : MallServer.data().getAsJsonArray("goods"))
            if (g.getAsJsonObject().get("id").getAsInt() == goodsId)
                for (JsonElement c : g.getAsJsonObject().getAsJsonArray("comments"))
                    if (c.getAsJsonObject().get("content").getAsString().equals(content)) return c.getAsJsonObject();
        return null;
    }

    /**
     * Sets the rating and the text directly rather than by typing, so the text's length is what
     * drives the character counter.
     */
    static void write(CommentOnActivity c, int stars, String text) {
        ((AndRatingBar) c.findViewById(R.id.comment_rating_bar)).setRating(stars);
        ((EditText) c.findViewById(R.id.comment_et_content)).setText(text);
    }

    /** Picks a photo from the gallery for the review, as the system picker hands it back. */
    static void pickPhoto(CommentOnActivity c) throws Exception {
        // Storage permission is granted on the activity's shadow first, so tapping the add cell
        // can start the picker that pick expects.
        shadowOf(c).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView photos = c.findViewById(R.id.comment_rv);
        // The grid starts with one add cell, and after one photo it holds two: the photo, then the
        // add cell.
        AppRun.until("add cell", 10000, () -> photos.getChildCount() == 1);
        pick(c, Uri.fromFile(photo(c)));
        AppRun.until("photo cell", 10000, () -> photos.getChildCount() == 2);
    }

    /**
     * Writes a blank 64 by 48 ARGB bitmap as a PNG at quality 100 to cup.png in the cache. Each
     * call overwrites the same file, and try-with-resources closes the stream before the file is
     * returned.
     */
    static File photo(CommentOnActivity c) throws Exception {
        File f = new File(c.getCacheDir(), "cup.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** Taps the add cell (the last one) and hands back this picture, as the system picker does. */
    static void pick(CommentOnActivity c, Uri uri) {
        RecyclerView photos = c.findViewById(R.id.comment_rv);
        // The last child is the add cell, so this only adds a photo while the grid still has room.
        photos.getChildAt(photos.getChildCount() - 1).findViewById(R.id.item_upload_no_pic).performClick();
        // The shadow's recorded activity-for-result is answered with RESULT_OK and the URI as
        // data, which is the route a picker result takes back to the activity.
        ShadowActivity.IntentForResult pick = shadowOf(c).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(c).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /** The review button of an item in the evaluation dialog. */
    static android.view.View item(EvaluationDialog d, int i) {
        // getChildAt counts attached rows, so i matches the item index only while every row is on
        // screen.
        return ((RecyclerView) d.findViewById(R.id.dialog_evaluation_rv)).getChildAt(i).findViewById(R.id.item_tv_product_evaluation);
    }

    @Test
    public void reviewWithStarsTextAndPhotoThenTheNextOne() throws Exception {
        // Each test logs in with its own number, and MallServer.userState is later read by that
        // number.
        String phone = "13800000351";
        AppRun.login(phone);
        int addr = OrderUi.address("Li Lei");
        int cups = OrderUi.order(addr, 401, 4);
        // This second order is what leaves something to review on the success page.
        OrderUi.order(addr, 601, 4);
        MyOrderActivtiy list = OrderListTest.open(0);
        AppRun.tap(OrderUi.row(list, "Ceramic"), "Review");
        CommentOnActivity c = AppRun.follow(CommentOnActivity.class, 10000);
        assertTrue(AppRun.shown(c.getWindow().getDecorView()).contains("Ceramic pour-over coffee set|Dripper and server|"));
        // Submitting with nothing written gives the toast and stays on the review screen.
        AppRun.tap(c, "Submit review");
        AppRun.toast("Please write a review first");
        write(c, 4, "Lovely set, pours evenly.");
        // The counter reads typed length over 150. "Lovely set, pours evenly." is 25 characters,
        // so it shows 25/150 once the bars from AppRun.shown are removed.
        assertEquals("25/150", AppRun.shown(c.findViewById(R.id.comment_tv_content_limit)).replace("|", ""));
        pickPhoto(c);
        AppRun.tap(c, "Submit review");
        CommentSuccessActivity done = AppRun.follow(CommentSuccessActivity.class, 10000);
        // The review lands on goods 4 with the four stars and the one photo picked above.
        JsonObject posted = comment(4, "Lovely set, pours evenly.");
        assertEquals(4, posted.get("stars").getAsInt());
        assertEquals(1, posted.getAsJsonArray("images").size());
        assertEquals(0, OrderUi.order(phone, cups).getAsJsonArray("products").get(0).getAsJsonObject().get("review").getAsInt());
        // the list learns the order is reviewed
        AppRun.until("row reviewed", 10000, () -> AppRun.shown(OrderUi.row(list, "Ceramic")).endsWith("Delete order|Buy again|"));
        // the coffee beans still wait for a review: the success page leads to it
        assertTrue(AppRun.shown(done.getWindow().getDecorView()), AppRun.shown(done.getWindow().getDecorView())
                .contains("Review posted|Back|More orders to review|Single-origin coffee beans 500 g|Review|"));
        // The banner strip is filled after the page opens, so its first child is clicked only
        // after it appears. It leads to PreSaleActivity.
        LinearLayout strip = done.findViewById(R.id.comment_success_banner_layout);
        AppRun.until("ad strip", 5000, () -> strip.getChildCount() > 0);
        strip.getChildAt(0).performClick();
        AppRun.started(PreSaleActivity.class, 10000);
        // The success page's Review button opens the item that is still waiting, so a second
        // CommentOnActivity is followed.
        AppRun.tap(done, "Review");
        CommentOnActivity next = AppRun.follow(CommentOnActivity.class, 10000);
        write(next, 5, "Fresh and fragrant.");
        AppRun.tap(next, "Anonymous");
        AppRun.tap(next, "Submit review");
        CommentSuccessActivity last = AppRun.follow(CommentSuccessActivity.class, 10000);
        // With Anonymous on, the posted name is the user's first character followed by three
        // asterisks, so a stored name Ann would post as A***.
        String name = MallServer.userState(phone).get("name").getAsString();
        assertEquals(name.charAt(0) + "***", comment(6, "Fresh and fragrant.").get("name").getAsString());
        // nothing left to review: recommendations instead
        AppRun.until("recommendations", 10000, () -> AppRun.shown(last.getWindow().getDecorView()).contains("You may also like|"));
        assertTrue(AppRun.shown(last.getWindow().getDecorView()).contains("Braided USB-C cable|"));
        AppRun.tap(last, "Back");
        AppRun.started(MyOrderActivtiy.class, 10000);
    }

    /** A picture the phone can't read is neither shown nor sent; six fill the grid, and removing one brings the add cell back. */
    @Test
    public void photoGridShowsWhatIsSentAndGetsItsAddCellBack() throws Exception {
        AppRun.login("13800000353");
        OrderUi.order(OrderUi.address("Li Lei"), 401, 4);
        AppRun.tap(OrderUi.row(OrderListTest.open(0), "Ceramic"), "Review");
        CommentOnActivity c = AppRun.follow(CommentOnActivity.class, 10000);
        shadowOf(c).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView photos = c.findViewById(R.id.comment_rv);
        AppRun.until("add cell", 10000, () -> photos.getChildCount() == 1);
        // The unreadable URI is picked first. The loop's first target of two cells shows that it
        // added no cell.
        pick(c, Uri.parse("content://com.garvolix.mall.fileprovider/gone/cup.png"));
        Uri cup = Uri.fromFile(photo(c));
        for (int i = 1; i <= 6; i++) {
            pick(c, cup);
            // The expected count is i photos plus the add cell, capped at six. For i = 5 that
            // gives 6, and for i = 6 it is still 6 because the sixth photo takes the add cell's
            // place, as the GONE check below shows.
            int cells = Math.min(i + 1, 6);
            AppRun.step(100);
            AppRun.until(i + " photos", 10000, () -> photos.getChildCount() == cells);
        }
        assertEquals(View.GONE, photos.getChildAt(5).findViewById(R.id.item_upload_no_pic).getVisibility());
        // Removing the first photo leaves five photos, so the add cell comes back visible as the
        // sixth child.
        photos.getChildAt(0).findViewById(R.id.item_iv_close).performClick();
        AppRun.until("add cell back", 10000, () -> photos.getChildCount() == 6
                && photos.getChildAt(5).findViewById(R.id.item_upload_no_pic).getVisibility() == View.VISIBLE);
        // a picked photo opens in the viewer
        photos.getChildAt(0).findViewById(R.id.item_upload_have_pic).performClick();
        ImageLookActivity look = AppRun.follow(ImageLookActivity.class, 5000);
        AppRun.step(100);
        // The viewer shows position over count: the first of the five remaining photos reads 1/5.
        assertEquals("1/5", ((TextView) look.findViewById(R.id.number)).getText().toString());
        write(c, 5, "Six angles, one dropped.");
        AppRun.tap(c, "Submit review");
        AppRun.follow(CommentSuccessActivity.class, 10000);
        // The server receives the five photos still in the grid, and nothing from the unreadable
        // pick.
        assertEquals(5, comment(4, "Six angles, one dropped.").getAsJsonArray("images").size());
    }

    @Test
    public void severalItemsAreChosenInADialogAndAPostedReviewIsReadOnly() throws Exception {
        AppRun.login("13800000352");
        // One order holds two products built from JSON. It is then paid, shipped and confirmed
        // received directly through the server and the API, so it reaches the review stage without
        // any screens.
        int id = OrderUi.order(OrderUi.address("Li Lei"), "[{\"skuId\":401,\"amount\":1},{\"skuId\":701,\"amount\":1}]");
        MallServer.markOrderPaid(id);
        MallServer.shipOrder(id);
        com.garvolix.mall.main.base.BaseRetrofit.getApiService().confirmReceive(id).blockingFirst();
        OrderDetailActivity d = OrderDetailTest.open(id);
        AppRun.tap(d, "Review");
        EvaluationDialog pick = AppRun.dialog(EvaluationDialog.class);
        // The dialog's shown text, joined by bars, must list both items, each with a Review
        // button.
        AppRun.until("two items", 10000, () -> AppRun.shown(pick.getWindow().getDecorView())
                .equals("Review|Ceramic pour-over coffee set|Review|Jasmine green tea 250 g|Review|"));
        item(pick, 0).performClick();
        CommentOnActivity c = AppRun.follow(CommentOnActivity.class, 10000);
        write(c, 3, "Good, but the lid rattles.");
        AppRun.tap(c, "Submit review");
        AppRun.follow(CommentSuccessActivity.class, 10000);
        // back on the order: one item is reviewed, its review opens read-only
        AppRun.step(500);
        AppRun.tap(d, "Review");
        EvaluationDialog again = AppRun.dialog(EvaluationDialog.class);
        // The reviewed item's button now reads View review, while the other still reads Review.
        AppRun.until("one reviewed", 10000, () -> AppRun.shown(again.getWindow().getDecorView())
                .equals("Review|Ceramic pour-over coffee set|View review|Jasmine green tea 250 g|Review|"));
        item(again, 0).performClick();
        CommentOnActivity view = AppRun.follow(CommentOnActivity.class, 10000);
        // The reopened review carries the posted text and three stars, and its submit button is
        // not clickable.
        assertEquals("Good, but the lid rattles.", ((EditText) view.findViewById(R.id.comment_et_content)).getText().toString());
        assertEquals(3f, ((AndRatingBar) view.findViewById(R.id.comment_rating_bar)).getRating(), 0);
        assertFalse(view.findViewById(R.id.comment_on_btn).isClickable());
    }
}
