/*
 * Shows the user's coupons in two RecyclerViews, one for normal coupons and one for useless ones,
 * with paging handled through MyCouponPresenter and a SmartRefreshLayout. onCreate reads the
 * starting type from the intent and builds the presenter with the state layout and the success
 * layout. It then either switches to the useless list or requests page 0 of normal coupons. The
 * presenter calls back into updateData, which uses mCurrentType to choose the list and adapter
 * that receive the page. A refresh replaces that adapter, and any other response appends to it.
 * switchUnseless only moves from the normal list to the useless one.
 */
package com.garvolix.mall.my.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvolix.mall.R;
import com.garvolix.mall.goods.model.CouponListModel;
import com.garvolix.mall.main.impl.BaseView;
import com.garvolix.mall.main.model.BaseModel;
import com.garvolix.mall.main.ui.activity.BaseActivity;
import com.garvolix.mall.main.utils.ActivityJumpUtils;
import com.garvolix.mall.main.utils.ResourceUtils;
import com.garvolix.mall.main.utils.ScreenUtils;
import com.garvolix.mall.my.adapter.MyCouponListRvAdapter;
import com.garvolix.mall.my.presenter.MyCouponPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 我的优惠券页面
 */
public class MyCouponActivity extends BaseActivity implements BaseView {
    @BindView(R.id.coupon_rv_useless)
    RecyclerView couponRvUseless;
    @BindView(R.id.coupon_rv)
    RecyclerView couponRv;
    @BindView(R.id.coupon_refresh_layout)
    SmartRefreshLayout couponRefreshLayout;
    @BindView(R.id.coupon_layout_success)
    LinearLayout couponLayoutSuccess;
    @BindView(R.id.include_state_layout)
    RelativeLayout includeStateLayout;
    @BindView(R.id.coupon_btn_check_useless)
    TextView mBtnCheckUseless;
    @BindView(R.id.coupon_layout)
    RelativeLayout couponLayout;

    /**
     * Intent extra key read in onCreate. Its value is compared with TYPE_USELESS, and a missing
     * extra counts as TYPE_NORMAL.
     */
    public static final String ACTION_TYPE = "ACTION_TYPE";//getIntent传过来的KeyName
    public static final int TYPE_USELESS = 0;//无效优惠券
    public static final int TYPE_NORMAL = 1;//正常优惠券

    private MyCouponListRvAdapter mNormalAdapter;
    private MyCouponListRvAdapter mUselessAdapter;
    /**
     * Decides which list updateData fills. It is set from the intent in onCreate and changed to
     * TYPE_USELESS by switchUnseless.
     */
    private int mCurrentType = TYPE_NORMAL;//当前类型 默认优惠券列表
    private MyCouponPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_coupon);
        ButterKnife.bind(this);
        fullScreen(this, true);
        ScreenUtils.setStatusPadding(couponLayout, this);
        ResourceUtils.batchSetString(this, new int[]{R.id.tv_title, R.id.coupon_btn_check_useless, R.id.coupon_btn_receive_more}, new int[]{R.string.coupon_title, R.string.coupon_check_useless, R.string.coupons_receive_more});
        if (getIntent() != null) {
            mCurrentType = getIntent().getIntExtra(ACTION_TYPE, TYPE_NORMAL);
        }
        // The presenter must exist before setSmartRefreshLayout and before any request is made
        // through it.
        mPresenter = new MyCouponPresenter(this, includeStateLayout, couponLayoutSuccess);
        mPresenter.setSmartRefreshLayout(couponRefreshLayout);
        // For TYPE_USELESS the first request is made inside switchUnseless, so only the normal
        // case requests page 0 here.
        if (mCurrentType == TYPE_USELESS) {
            switchUnseless();
        } else {
            mPresenter.getMyCouponList(0, mCurrentType, false);
        }
        couponRv.setLayoutManager(new LinearLayoutManager(mContext));
        couponRvUseless.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    public void updateData(BaseModel model) {
        // The cast assumes the presenter always passes a CouponListModel; any other BaseModel
        // throws ClassCastException.
        CouponListModel couponModel = (CouponListModel) model;
        if (mCurrentType == TYPE_NORMAL) {
            // A new adapter is built when none exists yet or when the presenter reports a refresh,
            // so a pull-to-refresh replaces the whole list. Otherwise the page is appended with
            // addLoadMoreData.
            if (mNormalAdapter == null || mPresenter.getIsRefresh()) {
                mNormalAdapter = new MyCouponListRvAdapter(mContext, (List) couponModel.getData(), mPresenter, mCurrentType);
                couponRv.setAdapter(mNormalAdapter);
            } else {
                mNormalAdapter.addLoadMoreData((List) couponModel.getData());
            }
            // Each response re-registers the adapter just used with the presenter, including a
            // freshly built one after a refresh.
            mPresenter.setLoadMoreRvAdapter(mNormalAdapter);
        } else {
            if (mUselessAdapter == null || mPresenter.getIsRefresh()) {
                mUselessAdapter = new MyCouponListRvAdapter(mContext, (List) couponModel.getData(), mPresenter, mCurrentType);
                couponRvUseless.setAdapter(mUselessAdapter);
            } else {
                mUselessAdapter.addLoadMoreData((List) couponModel.getData());
            }
            mPresenter.setLoadMoreRvAdapter(mUselessAdapter);
        }
    }

    @OnClick({R.id.btn_back, R.id.coupon_btn_check_useless, R.id.coupon_btn_receive_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.coupon_btn_check_useless:
                switchUnseless();
                break;
            case R.id.coupon_btn_receive_more:
                ActivityJumpUtils.jump(mContext, ActivityJumpUtils.JUMP_TYPE_COUPONS_CENTER);
                break;
        }
    }

    /**
     * Acts only while the useless list is hidden, so repeated taps on the button send no new
     * request. It shows the useless list, hides the normal one and relabels the button. It then
     * sets the type to 0 (TYPE_USELESS), resets the presenter page to 0 and loads page 0.
     */
    private void switchUnseless() {
        if (couponRvUseless.getVisibility() == View.GONE) {
            couponRvUseless.setVisibility(View.VISIBLE);
            couponRv.setVisibility(View.GONE);
            mBtnCheckUseless.setText(ResourceUtils.hcString(R.string.coupon_useless_tips));
            mCurrentType = 0;
            mPresenter.setPage(0);
            mPresenter.getMyCouponList(0, mCurrentType, false);
        }
    }
}
