/*
 * Shows the user's orders as a tab strip over a swipeable pager, opening on the tab given by an
 * intent extra. onCreate binds the views, reads the start index, styles the strip, gives the pager
 * an OrderPagerAdapter and links the two before selecting that tab. Tapping a tab makes its
 * MyOrderChildFragment scroll to the top, and the back button finishes the activity.
 */
package com.garvolix.mall.order.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvolix.mall.R;
import com.garvolix.mall.main.ui.activity.BaseActivity;
import com.garvolix.mall.main.ui.view.PagerSlidingTabStrip;
import com.garvolix.mall.main.utils.ScreenUtils;
import com.garvolix.mall.order.adapter.OrderPagerAdapter;
import com.garvolix.mall.order.ui.fragment.MyOrderChildFragment;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 我的订单列表界面
 */
public class MyOrderActivtiy extends BaseActivity {

    /**
     * 标题的mIndicator标示: 全部
     */
    public static final int FRAGMENT_TAB_ALL = 0;
    /**
     * 标题的mIndicator标示: 待付款
     */
    public static final int FRAGMENT_TAB_NOT_PAY = 1;
    /**
     * 标题的mIndicator标示: 待发货
     */
    public static final int FRAGMENT_TAB_NOT_SEND = 2;
    /**
     * 标题的mIndicator标示: 待收货
     */
    public static final int FRAGMENT_TAB_NOT_RECEIVE = 3;
    /**
     * Intent extra key for the start tab, holding one of the FRAGMENT_TAB_ values; 2 opens 待发货,
     * and a missing extra falls back to 0.
     */
    public static final String FRAGMENT_INDEX = "FRAGMENT_INDEX";
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.order_main)
    RelativeLayout mLayoutMain;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.order_tab)
    PagerSlidingTabStrip orderTab;
    @BindView(R.id.order_viewpager)
    ViewPager orderViewpager;


    private int mTabIndex = FRAGMENT_TAB_ALL; //初始化时启动的界面

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this, true);
        setContentView(R.layout.activity_my_order);
        // Must follow setContentView, since the annotated fields are looked up in that layout;
        // every call below uses them.
        ButterKnife.bind(this);
        ScreenUtils.setStatusPadding(mLayoutMain, MyOrderActivtiy.this);
        if (getIntent() != null) {
            mTabIndex = getIntent().getIntExtra(FRAGMENT_INDEX, FRAGMENT_TAB_ALL);
        }
        orderTab.setLayoutWeight(1);
        orderTab.setSmoothScroll(true);
        //指示器的下划线高度
        orderTab.setmIndicatorHeight((int) AutoSizeUtils.dp2px(mContext, 4));
        //4个标题选择状态颜色
        orderTab.setmSelectTabTextColor(0xFF3960E2);
        //4个标题未选择状态颜色
        orderTab.setmUnSelectTabTextColor(0xFF3960E2);
        //下划线的颜色
        orderTab.setmIndicatorColor(0xFF3960E2);
        //指示器选中未选中状态的字体大小
        orderTab.setmTabTextSize((int) AutoSizeUtils.dp2px(mContext, 21));
        orderTab.setmSelectTabTextSize((int) AutoSizeUtils.dp2px(mContext, 21));
        OrderPagerAdapter adapter = new OrderPagerAdapter(getSupportFragmentManager());
        orderViewpager.setAdapter(adapter);
        //指示器点击事件
        orderTab.setOnTabClickListener(new PagerSlidingTabStrip.onTabClickListener() {
            @Override
            public void onTabClick(int position) {
                // The item is cast to MyOrderChildFragment, so every page the adapter returns must
                // be of that type.
                if (adapter.getItem(position) != null) {
                    ((MyOrderChildFragment) adapter.getItem(position)).scrollTop();
                }
            }
        });
        // Keeps pages up to four positions away from the current one, which spans all the tab
        // indices 0 to 3.
        orderViewpager.setOffscreenPageLimit(4);
        orderTab.setViewPager(orderViewpager);
        // The strip is attached to the pager first, then both get the same start index so the
        // highlighted tab and the visible page agree.
        orderTab.setStartIndex(mTabIndex); //设置初始化时Tab选中位置
        orderViewpager.setCurrentItem(mTabIndex);
        orderTab.invalidate();
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyOrderActivtiy.this.finish();
            }
        });
    }
}
