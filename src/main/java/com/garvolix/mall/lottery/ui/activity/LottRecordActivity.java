/*
 * Builds a tabbed screen where a PagerSlidingTabStrip drives a ViewPager of record fragments,
 * opening on the tab index passed in the intent and falling back to the processing tab. The bound
 * view fields are filled by ButterKnife before any of them is configured. Two LiveEventBus
 * channels share mTabIndex. One channel only stores a new index. The other rebuilds the tab titles
 * with a pending count and then moves both the strip and the pager to the stored index.
 */
package com.garvolix.mall.lottery.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvolix.mall.R;
import com.garvolix.mall.lottery.model.LottRecordModel;
import com.garvolix.mall.lottery.ui.adapter.LottRecordPagerAdapter;
import com.garvolix.mall.lottery.ui.fragment.LottRecordChildFragment;
import com.garvolix.mall.main.ui.activity.BaseActivity;
import com.garvolix.mall.main.ui.view.PagerSlidingTabStrip;
import com.garvolix.mall.main.utils.ResourceUtils;
import com.garvolix.mall.main.utils.ScreenUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class LottRecordActivity extends BaseActivity {
    public static final int FRAGMENT_TAB_PROCESSING = 0;
    public static final int FRAGMENT_TAB_END = 1;
    public static final int FRAGMENT_TAB_WIN_RECORD = 2;
    public static final String LOTTERY_RECORD_INDEX = "LOTTERY_RECORD_INDEX";

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lottery_record_tab)
    PagerSlidingTabStrip lotteryRecordTab;
    @BindView(R.id.lottery_record_viewpager)
    ViewPager lotteryRecordViewpager;
    @BindView(R.id.lottery_record_main)
    RelativeLayout mLayoutMain;
    private int mTabIndex = FRAGMENT_TAB_PROCESSING;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this, true);
        setContentView(R.layout.activity_lottery_record);
        // Must follow setContentView so the bound fields can find their views, and every later
        // line in onCreate uses those fields.
        ButterKnife.bind(this);
        ScreenUtils.setStatusPadding(mLayoutMain, this);
        if (getIntent() != null) {
            // The default applies when the extra is absent, so a plain launch opens on the
            // processing tab.
            mTabIndex = getIntent().getIntExtra(LOTTERY_RECORD_INDEX, FRAGMENT_TAB_PROCESSING);
        }
        lotteryRecordTab.setLayoutWeight(1);
        lotteryRecordTab.setSmoothScroll(true);
        // Sizes are given in dp and converted to pixels through AutoSizeUtils, so the indicator
        // and the text scale with the screen.
        lotteryRecordTab.setmIndicatorHeight(AutoSizeUtils.dp2px(mContext, 4f));
        lotteryRecordTab.setmSelectTabTextColor(0xFF3960E2);
        lotteryRecordTab.setmUnSelectTabTextColor(0xFF3960E2);
        lotteryRecordTab.setmIndicatorColor(0xFF3960E2);
        lotteryRecordTab.setmTabTextSize(AutoSizeUtils.dp2px(mContext, 21f));
        lotteryRecordTab.setmSelectTabTextSize(AutoSizeUtils.dp2px(mContext, 21f));
        final LottRecordPagerAdapter adapter = new LottRecordPagerAdapter(getSupportFragmentManager());
        lotteryRecordViewpager.setAdapter(adapter);
        // Tapping a tab asks that page's fragment to scroll back to its top. The cast requires
        // every adapter item to be a LottRecordChildFragment.
        lotteryRecordTab.setOnTabClickListener(new PagerSlidingTabStrip.onTabClickListener() {
            @Override
            public void onTabClick(int index) {
                if (adapter.getItem(index) != null) {
                    ((LottRecordChildFragment) adapter.getItem(index)).scrollTop();
                }
            }
        });

        // The limit is large enough to keep pages alive for all three tab constants.
        lotteryRecordViewpager.setOffscreenPageLimit(3);
        lotteryRecordTab.setViewPager(lotteryRecordViewpager);
        // The strip and the pager are both set to mTabIndex, so the highlighted tab and the page
        // shown agree.
        lotteryRecordTab.setStartIndex(mTabIndex);
        lotteryRecordViewpager.setCurrentItem(mTabIndex);
        lotteryRecordTab.invalidate();
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only records the index. The pager does not move until the next count event applies it.
        // Both observers are tied to this activity's lifecycle.
        LiveEventBus.get("LOTTERY_RECODE_INDEX", Integer.class).observe(this, integer -> {
            mTabIndex = integer;
        });
        LiveEventBus.get("LOTTERY_RECODE_NUM", LottRecordModel.DataBean.ResCountBean.class).observe(this, resCountBean -> {
            // Only the first title carries the processing count. For example, a count of 5 turns
            // its label into label(5). The other two titles get no count.
            String[] mTabRecord = new String[]{ResourceUtils.hcString(R.string.lottery_record_status_1) + "(" + resCountBean.getProgressingNum() + ")", ResourceUtils.hcString(R.string.lottery_record_status_2), ResourceUtils.hcString(R.string.lottery_record_status_3)};
            lotteryRecordTab.setTabs(mTabRecord);
            // Reselects mTabIndex after the titles change, since the index channel may have
            // updated it in the meantime.
            lotteryRecordTab.setStartIndex(mTabIndex);
            lotteryRecordViewpager.setCurrentItem(mTabIndex);
        });

    }
}
