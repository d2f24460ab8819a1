/*
 * Robolectric tests of the full comment list of a goods item, reached from the detail page's
 * comment bar. openComments opens the detail through GoodsInfoTest.open, follows the started
 * CommentActivity and waits for the first rows. rows counts the adapter's items less one that is
 * not a comment. Tests change MallServer's live data to get enough comments for two pages, then
 * check paging, the star filter tabs, pull to refresh keeping the filter, and the picture viewer.
 */
package com.garvolix.mall.goods;

import static com.garvolix.mall.goods.GoodsInfoTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvolix.mall.AppRun;
import com.garvolix.mall.R;
import com.garvolix.mall.TestApp;
import com.garvolix.mall.goods.ui.activity.CommentActivity;
import com.garvolix.mall.goods.ui.activity.GoodsInfoActivity;
import com.garvolix.mall.main.ui.activity.ImageLookActivity;
import com.garvolix.mall.main.ui.view.LabelsView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import mallserver.MallServer;

/** All comments of a goods item: filter tabs, paging by the last id, pictures. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class, qualifiers = "w360dp-h640dp-xhdpi")
public class CommentTest {
    static CommentActivity openComments(int goodsId) {
        GoodsInfoActivity a = open(goodsId);
        a.findViewById(R.id.goods_comment_top_bar).performClick();
        CommentActivity c = AppRun.follow(CommentActivity.class, 5000);
        RecyclerView rv = c.findViewById(R.id.comment_rv);
        AppRun.until("comments", 5000, () -> rv.getAdapter() != null && rv.getChildCount() > 0);
        return c;
    }

    static int rows(CommentActivity c) {
        // One adapter item is not a comment row, so a page of 20 comments gives 21 items and rows
        // returns 20.
        return ((RecyclerView) c.findViewById(R.id.comment_rv)).getAdapter().getItemCount() - 1;
    }

    @Test
    public void commentsPageByLastIdAndFilterByTab() {
        JsonObject goods = null;
        // Finds goods 6 in the server's own data object. The app later shows the copies added
        // below, so changes made here reach its replies.
        for (com.google.gson.JsonElement g : MallServer.data().getAsJsonArray("goods"))
            if (g.getAsJsonObject().get("id").getAsInt() == 6) goods = g.getAsJsonObject();
        JsonArray comments = goods.getAsJsonArray("comments");
        // Adds 23 copies of the first comment with ids 5000 to 5022. Even i get 5 stars and odd i
        // get 2, so 12 good and 11 poor comments are added.
        for (int i = 0; i < 23; i++) {
            JsonObject c = comments.get(0).getAsJsonObject().deepCopy();
            c.addProperty("id", 5000 + i);
            c.addProperty("stars", i % 2 == 0 ? 5 : 2);
            comments.add(c);
        }
        CommentActivity c = openComments(6);
        // Goods 6 now has 25 comments, so the first page stops at 20.
        assertEquals(20, rows(c));
        RecyclerView rv = c.findViewById(R.id.comment_rv);
        // Scrolling to the last item asks for the next page, keyed by the last comment's id, which
        // brings the remaining 5.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        AppRun.until("second page", 5000, () -> rows(c) == 25);
        LabelsView tabs = c.findViewById(R.id.comment_labels);
        TextView poor = (TextView) tabs.getChildAt(3);
        // The tab text carries its count; stripping every non-digit leaves only that number, which
        // the 11 poor copies added above must at least reach.
        int poorCount = Integer.parseInt(poor.getText().toString().replaceAll("\\D", ""));
        assertTrue(poorCount >= 11);
        poor.performClick();
        AppRun.until("poor only", 5000, () -> rows(c) == poorCount);
        assertTrue(poor.isSelected());
    }

    @Test
    public void pullToRefreshKeepsTheChosenFilter() {
        CommentActivity c = openComments(2);
        LabelsView tabs = c.findViewById(R.id.comment_labels);
        TextView poor = (TextView) tabs.getChildAt(3);
        int poorCount = Integer.parseInt(poor.getText().toString().replaceAll("\\D", ""));
        assertTrue(poorCount >= 1 && poorCount < rows(c));
        poor.performClick();
        AppRun.until("poor only", 5000, () -> rows(c) == poorCount);
        RecyclerView rv = c.findViewById(R.id.comment_rv);
        // Keeps the current adapter so the wait below can tell when the refresh has replaced it.
        Object shown = rv.getAdapter();
        ((SmartRefreshLayout) c.findViewById(R.id.comment_refresh_layout)).autoRefresh();
        AppRun.until("refreshed", 10000, () -> rv.getAdapter() != shown);
        // The refreshed list keeps the poor filter: the same count, and the fourth tab still
        // selected.
        assertEquals(poorCount, rows(c));
        assertTrue(tabs.getChildAt(3).isSelected());
    }

    @Test
    public void pictureOfACommentOpensTheViewer() {
        CommentActivity c = openComments(1);
        RecyclerView rv = c.findViewById(R.id.comment_rv);
        // The pictures of the first comment sit in their own nested RecyclerView inside the row.
        RecyclerView pics = rv.getChildAt(0).findViewById(R.id.comment_item_rv);
        AppRun.until("pictures", 5000, () -> pics.getChildCount() > 0);
        pics.getChildAt(0).performClick();
        Intent i = AppRun.nextStarted();
        assertEquals(ImageLookActivity.class.getName(), i.getComponent().getClassName());
        // The viewer opens on the tapped picture, position 0.
        assertEquals(0, i.getIntExtra("pos", -1));
    }

    @Test
    public void goodsWithoutCommentsShowsTheEmptyNoteAndOpensNoList() {
        GoodsInfoActivity a = open(4);
        // Goods 4 has no comments, so the detail shows the empty note, hides the praise rate, and
        // its comment bar starts nothing.
        assertEquals(View.VISIBLE, a.findViewById(R.id.goods_info_layout_comment_empty).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.goods_comment_tv_praise_rate).getVisibility());
        a.findViewById(R.id.goods_comment_top_bar).performClick();
        assertEquals(null, AppRun.nextStarted());
    }
}
