/*
 * Hosts the pre-sale screen: a collapsing app bar whose toolbar colour fades in with scrolling,
 * and a ViewPager of per-tab fragments with a sliding tab strip. onCreate sizes the toolbar around
 * the status bar, creates PreSalePresenter over the state and success layouts, and starts the
 * first load. The presenter then calls updateData with the tab model, which builds a new pager
 * adapter. Child fragments reach the same presenter through getPresenter.
 */
package com.garvolix.mall.preSale.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.circularreveal.coordinatorlayout.CircularRevealCoordinatorLayout;
import com.garvolix.mall.R;
import com.garvolix.mall.main.impl.BaseView;
import com.garvolix.mall.main.model.BaseModel;
import com.garvolix.mall.main.ui.activity.BaseActivity;
import com.garvolix.mall.main.utils.ResourceUtils;
import com.garvolix.mall.main.utils.ScreenUtils;
import com.garvolix.mall.preSale.model.PreSaleModel;
import com.garvolix.mall.preSale.presenter.PreSalePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class PreSaleActivity extends BaseActivity implements BaseView {

    @BindView(R.id.pre_sale_iv_top_bg)
    ImageView mIvTopBg;

    @BindView(R.id.pre_sale_view_pager)
    ViewPager mViewPager;

    @BindView(R.id.pre_sale_toolbar)
    Toolbar mToolbar;

    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;

    @BindView(R.id.pre_sale_sliding_tab)
    PreSaleSlidingTabStripExtends mSlidingTab;

    @BindView(R.id.pre_sale_layout_success)
    CircularRevealCoordinatorLayout mLayoutSuccess;

    @BindView(R.id.include_state_layout)
    RelativeLayout includeStateLayout;

    @BindView(R.id.pre_sale_refresh_layout)
    SmartRefreshLayout mLayoutRefresh;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    private PreSalePresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this, false);
        setContentView(R.layout.activity_pre_sale);
        ButterKnife.bind(this);
        // The toolbar is made 66dp plus the status-bar height, and that same status-bar height
        // becomes its top padding, so its contents start below the status bar.
        mToolbar.getLayoutParams().height = AutoSizeUtils.dp2px(mContext, 66) + ScreenUtils.getStatusBarHeight(this);
        mToolbar.setPadding(0, ScreenUtils.getStatusBarHeight(this), 0, 0);
        mAppBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            int startColor = Color.parseColor("#4f1fbc");
            // The offset is negative while the bar collapses. Its absolute value divided by the
            // total scroll range goes from 0 when expanded to 1 when collapsed. With a range of
            // 300px, an offset of -150 turns the opaque start colour into alpha 127.
            float ratio = Math.abs(verticalOffset * 1.0f);
            int destColor = startColor;
            destColor = changeAlpha(destColor, ratio / appBarLayout.getTotalScrollRange());
            mToolbar.setBackgroundColor(destColor);
        });
        mPresenter = new PreSalePresenter(this, includeStateLayout, mLayoutSuccess);
        mPresenter.setSmartRefreshLayout(mLayoutRefresh);
        mPresenter.getPreSaleInfo(false);
        mIvTopBg.setBackground(ResourceUtils.hcMipmap(R.mipmap.pre_sale_top_bg));
        mSlidingTab.setBackground(ResourceUtils.hcMipmap(R.mipmap.pre_sale_tab_bg));
        mTvTitle.setText(ResourceUtils.hcString(R.string.pre_sale_title));
    }

    /**
     * Passed by PreSaleChildFragment to CollectPresenter for its favourite add and remove calls.
     */
    public PreSalePresenter getPresenter() {
        return mPresenter;
    }

    /**
     * 更改透明度
     */
    public int changeAlpha(int color, float fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        // Only alpha is scaled; red, green and blue keep the input colour's values. For example,
        // alpha 255 with fraction 0.4 gives 102.
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, red, green, blue);
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void updateData(BaseModel model) {
        // Each result builds a new adapter. The offscreen limit equals the tab count, so every tab
        // fragment stays alive once created.
        PreSaleModel preSaleModel = (PreSaleModel) model;
        PreSalePagerAdapter mPagerAdapter = new PreSalePagerAdapter(getSupportFragmentManager(), preSaleModel);
        mViewPager.setCurrentItem(0);
        mViewPager.setOffscreenPageLimit(mPagerAdapter.getCount());
        mViewPager.setAdapter(mPagerAdapter);
        // The strip is attached only after setAdapter, so it is bound to a pager that already
        // holds the new pages.
        mSlidingTab.setViewPager(mViewPager);
        mSlidingTab.invalidate();
    }
}
