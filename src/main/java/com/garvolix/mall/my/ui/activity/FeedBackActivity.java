/*
 * Shows a two-tab feedback screen: a sliding tab strip linked to a ViewPager fed by
 * FeedbackPagerAdapter, with all styling applied in onCreate. A badge on the second tab reflects
 * the unread feedback count held in UserInfoModel. Choosing that tab zeroes the count and posts
 * CLEAR_FEEDBACK_RED_HOT on LiveEventBus for any observer of that key. The back button only
 * finishes the activity.
 */
package com.garvolix.mall.my.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvolix.mall.R;
import com.garvolix.mall.main.ui.activity.BaseActivity;
import com.garvolix.mall.main.ui.view.PagerSlidingTabStrip;
import com.garvolix.mall.my.adapter.FeedbackPagerAdapter;
import com.garvolix.mall.my.model.UserInfoModel;
import com.jeremyliao.liveeventbus.LiveEventBus;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class FeedBackActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.feedback_sliding_tab)
    PagerSlidingTabStrip feedbackTab;
    @BindView(R.id.feedback_view_pager)
    ViewPager mViewPager;
    @BindView(R.id.feedback_layout)
    RelativeLayout mLayoutMain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this,true);
        setContentView(R.layout.activity_feedback);
        // Binding must follow setContentView, because before it the views being looked up don't
        // exist yet.
        ButterKnife.bind(this);

        //TAB position及文字大小
        feedbackTab.setLayoutWeight(1);
        feedbackTab.setSmoothScroll(true);
        // Sizes go through dp2px so the indicator height and text sizes scale with screen density;
        // the colors below are opaque ARGB literals.
        feedbackTab.setmIndicatorHeight(AutoSizeUtils.dp2px(mContext,4));

        //颜色
        feedbackTab.setmSelectTabTextColor(0xff2d3165);
        feedbackTab.setmUnSelectTabTextColor(0xffa1a5b7);
        feedbackTab.setmIndicatorColor(0xff2d3165);
        feedbackTab.setmTabTextSize(AutoSizeUtils.dp2px(mContext,21));
        feedbackTab.setmSelectTabTextSize(AutoSizeUtils.dp2px(mContext,24));

        //ViewPager
        FeedbackPagerAdapter adapter = new FeedbackPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        // The adapter is set on the pager before the strip is linked to it. The strip is then told
        // to start at index 0 and redrawn so the styling takes effect.
        feedbackTab.setViewPager(mViewPager);
        feedbackTab.setStartIndex(0);
        feedbackTab.setmDrawShadow(false);
        feedbackTab.invalidate();

        // Each link of the chain is null-checked because either the user info or its data may be
        // missing. The badge shows only for a positive count: 3 unread adds it, 0 does not.
        if (UserInfoModel.getUserInfo() != null && UserInfoModel.getUserInfo().getData() != null && UserInfoModel.getUserInfo().getData().getFeedBackRead() > 0) {
            feedbackTab.addBadge(1);
        }

        feedbackTab.setOnTabClickListener(new PagerSlidingTabStrip.onTabClickListener() {
            @Override
            public void onTabSelector(int position) {
                // Only index 1 carries the badge, so selecting index 0 leaves the count untouched.
                // The event key is posted with an empty string payload.
                if (position == 1) {
                    if (UserInfoModel.getUserInfo() != null && UserInfoModel.getUserInfo().getData() != null) {
                        UserInfoModel.getUserInfo().getData().setFeedBackRead(0);
                        LiveEventBus.get("CLEAR_FEEDBACK_RED_HOT").post("");
                    }
                }

            }
        });

    }


    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        finish();
    }
}
