/*
 * Shows one category of lottery records in a pull-to-refresh list, with the category read from the
 * ACTION_TAG argument. Loading goes through LottRecordPresenter, which gets this fragment as its
 * BaseView. Results come back through updateData, which builds a new adapter for the first or a
 * refreshed page and appends later pages. Pull-to-refresh reloads page 0 and posts the category on
 * LiveEventBus. The category-2 page also listens for address events, links the address through the
 * presenter, and then reloads.
 */
package com.garvolix.mall.lottery.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.garvolix.mall.R;
import com.garvolix.mall.lottery.model.LottRecordAddressModel;
import com.garvolix.mall.lottery.model.LottRecordModel;
import com.garvolix.mall.lottery.presenter.LottRecordPresenter;
import com.garvolix.mall.lottery.ui.adapter.LottRecordAdapter;
import com.garvolix.mall.main.impl.BaseHttpCallBack;
import com.garvolix.mall.main.impl.BaseView;
import com.garvolix.mall.main.model.BaseModel;
import com.garvolix.mall.main.ui.fragment.BaseListFragment;
import com.garvolix.mall.main.utils.ResourceUtils;
import com.garvolix.mall.main.utils.ToastUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;

public class LottRecordChildFragment  extends BaseListFragment implements BaseView {

    /**
     * Record category taken from the arguments; it stays 0 when there are none. It is passed to
     * every load and to the adapter, and decides whether address events are handled.
     */
    private int mType;
    /**
     * Stays null until the first non-empty result arrives, and updateData treats null as "nothing
     * shown yet".
     */
    private LottRecordAdapter adapter;
    LottRecordPresenter mPresenter;
    public static final String ACTION_TAG = "ACTION_TAG";


    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            mType = getArguments().getInt(ACTION_TAG);
        }
        // The adapter field is still null when the presenter is built. The real adapter is handed
        // over later through setLoadMoreRvAdapter in updateData.
        mPresenter=new LottRecordPresenter(this,mStateView,mRv,adapter);
        mPresenter.setSmartRefreshLayout(mPullToRefreshView);
        // First load: page 0 with the refresh flag false, so updateData creates the adapter
        // because it is still null.
        mPresenter.getLottRecord(mType, 0, false);

        // The observer is bound to this fragment as its lifecycle owner, so events are delivered
        // within the fragment's lifecycle.
        LiveEventBus.get("LOTTERY_RECORD_ADDRESS", LottRecordAddressModel.class).observe(LottRecordChildFragment.this, event -> {
            if (mType != 2) return; // all three pages observe; only the won page (the address button's) links the address
            // Every outcome hides the loading state. Success shows a toast and reloads the list,
            // and both failure paths show the server or error message.
            mPresenter.contactAddress(event.getAddressId(), event.getLottRecordId(), new BaseHttpCallBack() {
                @Override
                public void onGetDataSucceed(BaseModel model) {
                    mPresenter.hideLoading();
                    ToastUtil.showToastByIOS(mContext, ResourceUtils.hcString(R.string.change_success));
                    // Reloads the won list (type 2) from page 0 as a refresh.
                    mPresenter.getLottRecord(2, 0, true);
                }


                @Override
                public void onHttpException(int code, String msg) {
                    mPresenter.hideLoading();
                    ToastUtil.showToastByIOS(mContext, msg);
                }

                @Override
                public void onGetDataFailure(String msg) {
                    mPresenter.hideLoading();
                    ToastUtil.showToastByIOS(mContext, msg);
                }
            });
        });
    }

    @Override
    protected boolean isPullRefresh() {
        return true;
    }

    @Override
    protected void refresh() {
        // A pull made while a request is running only closes the refresh indicator, so two loads
        // never overlap.
        if (mPresenter.isLoading()) {
            mPullToRefreshView.finishRefresh();
        } else {
            mPresenter.getLottRecord(mType,0, true);
            // Posts this page's category to other observers after a refresh starts.
            LiveEventBus.get("LOTTERY_RECODE_INDEX").post(mType);
        }

    }

    @Override
    protected void initView() {

    }


    /**
     * Jumps straight to the first item without animation, and does nothing while the list view
     * does not exist. The cast expects the LinearLayoutManager that updateData installs.
     */
    public void scrollTop(){
         if (mRv!=null){
             LinearLayoutManager layoutManager = (LinearLayoutManager) mRv.getLayoutManager();
             //将recyclerView定位到指定的一个item中
             layoutManager.scrollToPositionWithOffset(0, 0);
         }
    }

    @Override
    public void updateData(BaseModel model) {
        // The refresh indicator is closed for every response, even a null one, before the data is
        // examined.
        mPullToRefreshView.finishRefresh();
        if(model!=null&&model.getData()!=null){
            LottRecordModel resultDataModel = (LottRecordModel) model;
            List<LottRecordModel.DataBean.ListBean> datas = resultDataModel.getData().getList();
            LottRecordModel.DataBean.ResCountBean resCountBean = resultDataModel.getData().getResCount();
            // An empty first page shows the presenter's state 0 and returns before the counts are
            // posted. An empty later page falls through and appends nothing.
            if (adapter == null && datas.size() == 0) {
                mPresenter.updateState(0);
                return;
            }
            // The record counts in the response are posted to other observers on each non-empty or
            // follow-up page.
            LiveEventBus.get("LOTTERY_RECODE_NUM").post(resCountBean);
            // For example, a first load of 10 items creates an adapter with 10 rows, and a
            // load-more of 10 appends to give 20. A later pull-to-refresh builds a fresh adapter
            // holding only page 0 and re-registers it with the presenter for paging.
            if (adapter == null || mPresenter.getIsRefresh()) {
                adapter = new LottRecordAdapter(mContext, datas, mPresenter,mType);
                mRv.setLayoutManager(new LinearLayoutManager(mContext));
                mRv.setAdapter(adapter);
                mPresenter.setLoadMoreRvAdapter(adapter);
            } else {
                adapter.addLoadMoreData(datas);
            }
        }
    }
}
