/*
 * Shows the coupon center screen. It has a horizontal row of timed sessions on top, the coupons of
 * the chosen session below that row, and a tab strip over a ViewPager of coupon lists. onCreate
 * binds the views, styles the tab strip and asks CouponsCenterPresenter to load. updateData then
 * builds the session adapter and the pager, and sets one timer that reloads when the running
 * session ends or the next status-3 session starts. Tapping a session rebuilds mLimitedAdapter,
 * whose receive and remind callbacks change the tapped coupon in place and redraw only its row.
 */
package com.garvolix.mall.coupons.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvolix.mall.R;
import com.garvolix.mall.coupons.model.CouponsCenterModel;
import com.garvolix.mall.coupons.presenter.CouponsCenterPresenter;
import com.garvolix.mall.goods.model.CouponReceiveSuccessModel;
import com.garvolix.mall.main.base.BaseApplication;
import com.garvolix.mall.main.base.BaseRetrofit;
import com.garvolix.mall.main.base.BaseSubscriber;
import com.garvolix.mall.main.impl.BaseHttpCallBack;
import com.garvolix.mall.main.impl.BaseView;
import com.garvolix.mall.main.model.BaseModel;
import com.garvolix.mall.main.model.VersionCheckModel;
import com.garvolix.mall.main.ui.activity.BaseActivity;
import com.garvolix.mall.main.ui.dialog.OpenPushDialog;
import com.garvolix.mall.main.ui.view.PagerScrollSlidingTabStrip;
import com.garvolix.mall.main.utils.NotificationSettingUtil;
import com.garvolix.mall.main.utils.ResourceUtils;
import com.garvolix.mall.main.utils.ToastUtil;
import com.garvolix.mall.my.model.UserInfoModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 优惠券中心
 */
public class CouponsCenterActivity extends BaseActivity implements BaseView {

    @BindView(R.id.coupon_view_pager)
    ViewPager mViewPager;
    @BindView(R.id.coupons_limited_rv)
    RecyclerView mLimitedRv;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.coupon_tv_limited)
    TextView mTvLimited;
    @BindView(R.id.coupons_limited_tab_rv)
    RecyclerView mLimitedTabRv;
    @BindView(R.id.coupons_sliding_tab)
    PagerScrollSlidingTabStrip mSlidingTab;
    @BindView(R.id.coupon_refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.include_state_layout)
    RelativeLayout mStateLayout;

    /**
     * Created in onCreate and handed to child pages through getPresenter; it drives the state and
     * refresh layouts passed to it.
     */
    private CouponsCenterPresenter mPresenter;
    /**
     * The only pending reload timer; initRefreshTime disposes the old one before storing a new
     * one, so at most one reload is scheduled.
     */
    private Disposable mEndDisposable;
    /**
     * Replaced on each session tap; the receive and remind callbacks read this field to redraw the
     * changed row.
     */
    private CouponsLimitedRvAdapter mLimitedAdapter;
    //开启推送弹窗
    private OpenPushDialog mOpenPushDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupons_center);
        fullScreen(this, true);
        // Must run after setContentView because the bindings look views up in the inflated layout,
        // and initView below already reads the bound fields.
        ButterKnife.bind(this);
        initView();
        mLimitedRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mLimitedTabRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // Created only after binding, since it takes the bound state and refresh layouts.
        mPresenter = new CouponsCenterPresenter(this, mStateLayout, mRefreshLayout);
        mPresenter.getInfo(false);

    }

    /**
     * Lets child fragments receive coupons through this activity's presenter; it returns null
     * before onCreate has run.
     */
    public CouponsCenterPresenter getPresenter() {
        return mPresenter;
    }

    private void initView() {
        mTvTitle.setText(ResourceUtils.hcString(R.string.coupons_center_title));
        mTvLimited.setText(ResourceUtils.hcString(R.string.coupons_center_title_limited));
        // Sizes are converted from dp so the strip scales with screen density; selected and
        // unselected text share 18 dp, so only the color marks the selected tab.
        mSlidingTab.setLayoutWeight(0);
        mSlidingTab.setSmoothScroll(true);
        mSlidingTab.setmDrawShadow(false);
        mSlidingTab.setLineBottomPadding(AutoSizeUtils.dp2px(mContext, 5));
        mSlidingTab.setTabAboutPadding(AutoSizeUtils.dp2px(mContext, 25));
        mSlidingTab.setmIndicatorHeight(AutoSizeUtils.dp2px(mContext, 4));
        mSlidingTab.setmSelectTabTextColor(Color.parseColor("#3960e2"));
        mSlidingTab.setmUnSelectTabTextColor(Color.parseColor("#a1a5b7"));
        mSlidingTab.setmIndicatorColor(Color.parseColor("#3960e2"));
        mSlidingTab.setmTabTextSize(AutoSizeUtils.dp2px(mContext, 18));
        mSlidingTab.setmSelectTabTextSize(AutoSizeUtils.dp2px(mContext, 18));

    }


    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void updateData(BaseModel model) {
        // The cast assumes the model is a CouponsCenterModel; any other model throws
        // ClassCastException.
        CouponsCenterModel couponsCenterModel = (CouponsCenterModel) model;

        //遍历第一部分
        CouponsCenterModel.DataBean.TopBean canBeReceiveTime = null;
        List<CouponsCenterModel.DataBean.TopBean> topList = couponsCenterModel.getData().getTop();
        // A missing session list is treated as empty, so no timer is set and the session row shows
        // nothing.
        if (topList == null) {
            topList = new ArrayList<>();
        }
        // Start and end times are in seconds and BaseApplication.getCurrentTime() is in
        // milliseconds, hence the *1000L and /1000L. A session counts as running if its status is
        // 2 or now falls in [start, end). For end 1000 and now 940000 ms, the reload is set 1000 -
        // 940 = 60 s ahead.
        for (CouponsCenterModel.DataBean.TopBean topBean : topList) {
            if (canBeReceiveTime == null && topBean.getStatus() == 3) {
                //记下第一个状态为3的场次
                canBeReceiveTime = topBean;
            }
            //开启倒计时
            if (topBean.getStatus() == 2
                    || (topBean.getStartTime() * 1000L <= BaseApplication.getCurrentTime()
                    && topBean.getEndTime() * 1000L > BaseApplication.getCurrentTime())) {
                //在结束时间刷新，此时不再按开始时间刷新
                initRefreshTime((topBean.getEndTime() - BaseApplication.getCurrentTime() / 1000L));
                // Clearing the remembered status-3 session together with the break lets a running
                // session win even if a status-3 session came earlier in the list; only the first
                // running session schedules the reload.
                canBeReceiveTime = null;
                break;
            }
        }

        // Reached only when the loop found no running session; the delay counts down to that
        // session's start time.
        if (canBeReceiveTime != null) {
            //没有进行中的场次时，在该场次开始时刷新
            initRefreshTime((canBeReceiveTime.getStartTime() - BaseApplication.getCurrentTime() / 1000L));
        }

        // Session adapter; onClickItem gets the tapped session and its coupon list and replaces
        // the lower list's adapter.
        CouponsLimitedTimeRvAdapter adapter = new CouponsLimitedTimeRvAdapter(this, topList) {

            @Override
            public void onClickItem(CouponsCenterModel.DataBean.TopBean model, List<CouponsCenterModel.DataBean.TopBean.ListBean> list) {
                /**
                 * 审核期间过滤掉 productType 为 3 的券
                 * */
                if (VersionCheckModel.isAudit()) {
                    // Builds a new list instead of removing items from the given one, so the
                    // session keeps every coupon; product types [1, 3, 2] show as [1, 2].
                    List<CouponsCenterModel.DataBean.TopBean.ListBean> listForFilter = new ArrayList<>();
                    for (CouponsCenterModel.DataBean.TopBean.ListBean listBean : list) {
                        if (listBean.getProductType() != 3) {
                            listForFilter.add(listBean);
                        }
                    }
                    list = listForFilter;
                }
                mLimitedAdapter = new CouponsLimitedRvAdapter(CouponsCenterActivity.this, list);
                mLimitedAdapter.setOnClickListener(new CouponsCenterRvAdapter.OnClickListener() {
                    @Override
                    public void onItemClickForReceive(int position, CouponsCenterModel.DataBean.TopBean.ListBean listBean) {
                        // Receiving goes through CouponReceiveSuccessModel with this activity's
                        // presenter; the lambda runs with the response model.
                        CouponReceiveSuccessModel.receiveCoupon(mContext, listBean.getId(), CouponsCenterActivity.this.getPresenter(), baseModel -> {
                            CouponReceiveSuccessModel couponReceiveSuccessModel = (CouponReceiveSuccessModel) baseModel;
                            // availableNum decides both the toast and the status. A value of 0 or
                            // more shows the success text and a negative value shows the server
                            // message; above 0 sets status 1, exactly 0 sets 2 and a negative
                            // value sets 3. So availableNum 0 gives the success toast and status
                            // 2.
                            if (couponReceiveSuccessModel.getData().getAvailableNum() >= 0) {
                                ToastUtil.showToastByIOS(mContext, ResourceUtils.hcString(R.string.receive_discount_success));
                            } else {
                                ToastUtil.showToastByIOS(mContext, couponReceiveSuccessModel.getMessage());
                            }
                            if (couponReceiveSuccessModel.getData().getAvailableNum() > 0) {
                                listBean.setStatus(1);
                            } else if (couponReceiveSuccessModel.getData().getAvailableNum() == 0) {
                                listBean.setStatus(2);
                            } else {
                                listBean.setStatus(3);
                            }
                            listBean.setAvailableNum(couponReceiveSuccessModel.getData().getAvailableNum());
                            // Only the tapped row is redrawn, since the bean was changed in place.
                            mLimitedAdapter.notifyItemChanged(position);
                        });
                    }

                    //提醒我
                    @Override
                    public void onItemClickForRemind(int position, CouponsCenterModel.DataBean.TopBean.ListBean listBean) {
                        // When the user is not logged in, the tap does nothing.
                        if (UserInfoModel.isLogined(mContext)) {
                            // An already subscribed coupon can be toggled off even with
                            // notifications disabled; otherwise the push dialog is shown and no
                            // request is sent.
                            if (NotificationSettingUtil.isNotificationEnabled(mContext) || listBean.getSubscribe() == 1) {
                                clickRemind(model, listBean, position);
                            } else {
                                // The dialog is created once and reused, and show is skipped while
                                // it is already on screen.
                                if (mOpenPushDialog == null) {
                                    mOpenPushDialog = new OpenPushDialog(mContext);
                                    mOpenPushDialog.show();
                                } else {
                                    if (!mOpenPushDialog.isShowing()) {
                                        mOpenPushDialog.show();
                                    }
                                }
                            }
                        }
                    }

                });
                mLimitedRv.setAdapter(mLimitedAdapter);
            }
        };
        mLimitedTabRv.setAdapter(adapter);
        //初始化ViewPager内容
        CouponsCenterPagerAdapter pagerAdapter = new CouponsCenterPagerAdapter(getSupportFragmentManager(), couponsCenterModel.getData().getTab(), couponsCenterModel.getData().getFoot());
        // The foot coupons go to the pager, which passes them only to the first page.
        mViewPager.setAdapter(pagerAdapter);
        // Setting the limit to the page count keeps every tab's page attached instead of
        // recreating it when it is swiped away.
        mViewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        // The tab strip reads its titles and count from the pager, so it has to be attached after
        // setAdapter.
        mSlidingTab.setViewPager(mViewPager);
        mSlidingTab.setStartIndex(0);
        mSlidingTab.invalidate();
    }

    /**
     * The argument is a delay in seconds from now; the timer runs on the io scheduler and delivers
     * on the main thread, where it reloads once.
     */
    private void initRefreshTime(long startTime) {
        if (mEndDisposable != null) {
            mEndDisposable.dispose();
        }
        mEndDisposable = Observable.timer(startTime, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // getInfo(false) reloads the whole screen through the presenter.
                    if (mPresenter != null) {
                        mPresenter.getInfo(false);
                    }
                });
    }

    /**
     * Toggles the reminder for one coupon. It sends 0 when listBean is subscribed (1) and 1
     * otherwise, along with the push token, a fixed 1 and the session start time.
     */
    private void clickRemind(CouponsCenterModel.DataBean.TopBean model, CouponsCenterModel.DataBean.TopBean.ListBean listBean, int position) {
        // While the presenter is loading, taps are ignored, so only one request runs at a time.
        if (!mPresenter.isLoading()) {
            mPresenter.showLoading();
            BaseRetrofit.getApiService()
                    .subscribe(listBean.getId(), BaseApplication.getPushToken()
                            , listBean.getSubscribe() == 1 ? 0 : 1
                            , 1, model.getStartTime())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber(new BaseHttpCallBack() {

                        @Override
                        public void onGetDataSucceed(BaseModel baseModel) {
                            // The toast is chosen from the value before the flip below, so
                            // cancelling and subscribing each get their own text; flipping first
                            // would swap them.
                            if (listBean.getSubscribe() == 1) {
                                ToastUtil.showToastByIOS(mContext, ResourceUtils.hcString(R.string.pre_setting_cancel_remind));
                            } else {
                                ToastUtil.showToastByIOS(mContext, ResourceUtils.hcString(R.string.coupons_setting_remind_success));
                            }
                            mPresenter.hideLoading();
                            // Local state is flipped only on success; both failure paths leave the
                            // coupon unchanged.
                            listBean.setSubscribe(listBean.getSubscribe() == 1 ? 0 : 1);
                            mLimitedAdapter.notifyItemChanged(position);
                        }

                        @Override
                        public void onGetDataFailure(String failureMsg) {
                            // Both failure paths hide the loading state so that later taps are
                            // accepted again.
                            mPresenter.hideLoading();
                            ToastUtil.showLoadFailure(mContext, failureMsg);
                        }

                        @Override
                        public void onHttpException(int errorCode, String errorMsg) {
                            mPresenter.hideLoading();
                            ToastUtil.showNetworkFailure(mContext);
                        }
                    }));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing keeps a pending reload from calling the presenter after the screen is gone.
        if (mEndDisposable != null) {
            mEndDisposable.dispose();
        }
    }
}
