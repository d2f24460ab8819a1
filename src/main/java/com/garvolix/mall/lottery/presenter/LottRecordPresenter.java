/*
 * Loads a paged list of lottery records filtered by a status value and links a record to a
 * delivery address. getLottRecord stores the status, so anewLoad, which BasePresenter calls for
 * reloads and paging, fetches again with the same filter. The empty state offers a button that
 * opens the lottery screen.
 */
package com.garvolix.mall.lottery.presenter;

import android.view.View;

import com.garvolix.mall.R;
import com.garvolix.mall.home.model.HomeModel;
import com.garvolix.mall.lottery.model.LottRecordModel;
import com.garvolix.mall.main.base.BaseRetrofit;
import com.garvolix.mall.main.base.BaseSubscriber;
import com.garvolix.mall.main.impl.BaseHttpCallBack;
import com.garvolix.mall.main.impl.BaseView;
import com.garvolix.mall.main.model.BaseModel;
import com.garvolix.mall.main.presenter.BasePresenter;
import com.garvolix.mall.main.ui.adapter.BaseLoadMoreRecyclerAdapter;
import com.garvolix.mall.main.utils.ResourceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LottRecordPresenter extends BasePresenter {
    /**
     * Last status filter. It stays 0 until getLottRecord is first called.
     */
    private int mStatus;
    public LottRecordPresenter(BaseView view, View emptyView, View loadingView, BaseLoadMoreRecyclerAdapter adapter) {
        super(view, emptyView, loadingView, adapter);

        setEmptyTitle(ResourceUtils.hcString(R.string.load_empty_lottery_record_title));
        setEmptyBtn(ResourceUtils.hcString(R.string.load_empty_lottery_record_btn), v -> {
            HomeModel.jumpLottery(emptyView.getContext());
        });
    }

    @Override
    protected void anewLoad(boolean loadOrLoadMore, int page) {
        getLottRecord(mStatus,page,loadOrLoadMore);
    }

    public boolean getLottRecord(int status,int page,boolean loadOrLoadMore) {
        // The status is stored before the loading check, so a call skipped during a running load
        // still changes the filter that later reloads use.
        mStatus = status;
        // Both paths return the loading flag, so true can mean either a skipped call or a request
        // that has started.
        if (isLoading()) return isLoading();
        showLoading(loadOrLoadMore,page);
        LottRecordModel.getlottRecord(page,mStatus,this);
        return isLoading();
    }

    public void contactAddress(int addressId, int lottRecordId, BaseHttpCallBack back) {
        // There is no isLoading guard here. The result goes straight to back, not to this
        // presenter, and nothing in this class hides the loading state afterwards.
        showLoading();
        BaseRetrofit.getApiService().contactAddress(addressId,lottRecordId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(back));
    }

    @Override
    public void onGetDataSucceed(BaseModel model) {
        // Unlike LotteryPresenter, this calls updateData whatever updateState returns.
        updateState(model);
        mView.updateData(model);
    }
}
