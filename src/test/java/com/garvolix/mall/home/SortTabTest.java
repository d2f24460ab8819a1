/*
 * Tests for the category tab inside MainActivity: a left list of columns and a right list holding
 * the chosen column's banner, group titles and tiles. The first test switches columns, starts
 * SearchActivity with a category from a tile and checks its results, then opens search from the
 * tab's search bar; the second grows one column in the server's data to make the right list scroll
 * and reuse rows.
 */
package com.garvolix.mall.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvolix.mall.AppRun;
import com.garvolix.mall.R;
import com.garvolix.mall.TestApp;
import com.garvolix.mall.main.ui.activity.MainActivity;
import com.garvolix.mall.main.ui.activity.SearchActivity;

import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import mallserver.MallServer;

/** Category tab: columns on the left, the picked column's banner, groups and tiles on the right; taps search or jump. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class, qualifiers = "w360dp-h640dp-xhdpi")
public class SortTabTest {
    @Test
    public void columnsShowGroupsAndTileSearchesCategory() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the hint words come after the first round of the rotation
        AppRun.withServerHeld(600, () -> main.findViewById(R.id.home_tab_layout_sort).performClick());
        // The sort views exist only after the tab has been inflated, so the wait checks
        // findViewById for null before counting three columns.
        AppRun.until("columns", 10000, () -> main.findViewById(R.id.sort_rv_left) != null
                && ((RecyclerView) main.findViewById(R.id.sort_rv_left)).getChildCount() == 3);
        RecyclerView left = main.findViewById(R.id.sort_rv_left), right = main.findViewById(R.id.sort_rv_right);
        // Lets the right list bind its rows before their texts are read.
        AppRun.step(100);
        assertEquals("Digital|Home|Food|", AppRun.texts(left));
        String shown = AppRun.texts(right);
        assertTrue(shown, shown.contains("Audio and wearables|") && shown.contains("Watches|") && shown.contains("Phone accessories|"));
        // The first column's right side begins with a banner row.
        assertTrue(right.findViewById(R.id.item_home_banner) != null);
        View food = AppRun.withText(left, "Food");
        ((View) food.getParent()).performClick();
        AppRun.step(100);
        // Picking Food replaces the right side with that column's groups and tiles.
        assertTrue(AppRun.texts(right), AppRun.texts(right).contains("Drinks and snacks|Coffee and tea|Snacks|"));
        TextView hint = main.findViewById(R.id.search_ed_content);
        // The tab's search field shows the server's hint word once the rotation has run.
        AppRun.until("server hint", 5000, () -> "coffee beans".equals(String.valueOf(hint.getHint())));
        View tile = AppRun.withText(right, "Coffee and tea");
        while (tile.getParent() != right) tile = (View) tile.getParent();
        tile.performClick();
        Intent search = AppRun.nextStarted();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // The category reaches SearchActivity as a String extra, so the check compares text.
        assertEquals("31", search.getStringExtra(SearchActivity.ACTION_CATEGORY_KEY));
        // Building the search screen from the captured intent makes it apply the category from its
        // extras.
        SearchActivity results = Robolectric.buildActivity(SearchActivity.class, search).setup().get();
        RecyclerView rv = results.findViewById(R.id.search_result_rv);
        AppRun.until("category results", 10000, () -> AppRun.texts(rv).contains("Jasmine green tea 250 g"));
        // Only goods of the tapped category are listed; the earbuds are not.
        assertTrue(AppRun.texts(rv).contains("Single-origin coffee beans 500 g") && !AppRun.texts(rv).contains("earbuds"));
        main.findViewById(R.id.sort_search_layout).performClick();
        // The tab's search bar opens the search screen in STATE_HISTORY.
        assertEquals(SearchActivity.STATE_HISTORY, AppRun.nextStarted().getIntExtra(SearchActivity.ACTION_STATE_KEY, 0));
    }

    /** Banner, titles and tiles each keep their own rows while a long column is scrolled and rows are reused. */
    @Test
    public void longColumnScrollsThroughBannerTitlesAndTiles() {
        // The groups of the first column, edited in place in the server's data before the tab
        // loads.
        JsonArray groups = MallServer.data().getAsJsonArray("columns").get(0).getAsJsonObject().getAsJsonArray("son");
        // old is a snapshot, so i % 2 alternates between the first two original groups while
        // groups grows; each added group is its own copy. At least two groups must exist.
        JsonArray old = groups.deepCopy();
        for (int i = 0; i < 30; i++) groups.add(old.get(i % 2).deepCopy());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.home_tab_layout_sort).performClick();
        AppRun.until("columns", 10000, () -> main.findViewById(R.id.sort_rv_right) != null
                && ((RecyclerView) main.findViewById(R.id.sort_rv_right)).getChildCount() > 0);
        RecyclerView right = main.findViewById(R.id.sort_rv_right);
        // Four scrolls down, one back, a small one forward, then five up; the ups total 7500 px
        // against 6300 px down, so the list ends clamped at the top.
        for (int dy : new int[]{1500, 1500, 1500, 1500, -1500, 300, -1500, -1500, -1500, -1500, -1500}) {
            right.scrollBy(0, dy);
            AppRun.step(100);
        }
        // Back at the top, the first group's title and tiles must read in order, so reused rows
        // were bound again with the right content.
        assertTrue(AppRun.texts(right).startsWith("Audio and wearables|Earbuds|Watches|Accessories|"));
    }
}
