/*
 * Drives the picture viewer end to end under Robolectric. It opens a goods page through the app's
 * jump helper, waits for the banner to load three pictures from the server, and taps the second
 * one. It then checks the viewer's counter and pager position, that pages are released, and that a
 * tap closes it. Every hand-off goes through AppRun.until or AppRun.follow, because loading and
 * activity starts happen asynchronously.
 */
package com.garvolix.mall.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.garvolix.mall.AppRun;
import com.garvolix.mall.R;
import com.garvolix.mall.TestApp;
import com.garvolix.mall.goods.ui.activity.GoodsInfoActivity;
import com.garvolix.mall.main.ui.activity.ImageLookActivity;
import com.garvolix.mall.main.utils.ActivityJumpUtils;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Image viewer, opened from goods detail's pictures (chat pictures: CustomerServiceTest). */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class, qualifiers = "w360dp-h640dp-xhdpi")
public class ImageLookTest {
    @Test
    public void opensAtTappedPictureCountsSwipesAndClosesOnTap() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Jump type 12 with an id JSON is what leads to GoodsInfoActivity, as the follow on the
        // next line shows.
        ActivityJumpUtils.jump(host, 12, "{\"id\":1}", false);
        GoodsInfoActivity goods = AppRun.follow(GoodsInfoActivity.class, 5000);
        Banner banner = goods.findViewById(R.id.goods_info_banner_pic);
        AppRun.until("pictures", 10000, () -> banner.getAdapter() != null && banner.getRealCount() == 3);
        // Adapter positions in the banner need not equal picture indexes, so the test moves one
        // step from the current item rather than to a fixed index. The viewer should then open on
        // the second real picture.
        banner.setCurrentItem(banner.getCurrentItem() + 1, false);
        // ViewPager2 keeps its pages in an inner RecyclerView at child 0, which is how the view
        // holder of the current page is reached.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        AppRun.until("second picture", 5000, () -> pages.findViewHolderForAdapterPosition(banner.getCurrentItem()) != null);
        pages.findViewHolderForAdapterPosition(banner.getCurrentItem()).itemView.performClick();

        ImageLookActivity look = AppRun.follow(ImageLookActivity.class, 5000);
        // The extra is a serializable list, and its toString closes with "]", so the last listed
        // image path sits just before it.
        assertTrue(look.getIntent().getSerializableExtra("images").toString().endsWith("img/goods-1-c.png]"));
        TextView number = look.findViewById(R.id.number);
        ViewPager pager = look.findViewById(R.id.viewpager1);
        // The counter is index plus one over the count: index 1 of 3 pictures reads "2/3".
        assertEquals("2/3", number.getText().toString());
        assertEquals(1, pager.getCurrentItem());
        AppRun.until("picture from the server", 10000, () -> ((SubsamplingScaleImageView) pager.getChildAt(0)).hasImage());
        // Setting the item directly must update the counter at once, because the assertion follows
        // without any wait.
        pager.setCurrentItem(2);
        assertEquals("3/3", number.getText().toString());
        // The step lets the pager lay out and detach pages before their number is counted.
        AppRun.step(100);
        assertTrue(pager.getChildCount() <= pager.getOffscreenPageLimit() + 1); // the first picture's page was let go
        pager.getChildAt(pager.getChildCount() - 1).performClick();
        // isFinishing is enough here, because a finish call is not carried through the lifecycle
        // until the looper runs.
        assertTrue(look.isFinishing());
    }
}
