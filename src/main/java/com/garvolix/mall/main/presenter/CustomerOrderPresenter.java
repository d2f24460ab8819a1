/*
 * Pages the customer-service order list, 20 per request, and passes each result to the view only
 * when the base state logic reports data.
 */
package com.garvolix.mall.main.presenter;

import android.view.View;

import com.garvolix.mall.main.base.BaseRetrofit;
import com.garvolix.mall.main.base.BaseSubscriber;
import com.garvolix.mall.main.impl.BaseView;
import com.garvolix.mall.main.model.BaseModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 客服订单列表
 */

public class CustomerOrderPresenter extends BasePresenter {


    public CustomerOrderPresenter(BaseView mView, View stateLayout, View succeedView) {
        super(mView, stateLayout, succeedView);
    }

    /**
     * 获取客服订单列表
     */
    public void getOrderList(int page) {
        // showLoading() only raises the busy flag and shows loadingView. The result goes to a
        // BaseSubscriber that is given this presenter.
        if (!isLoading()) {// !mIsLoading
            showLoading();
            BaseRetrofit.getApiService()
                    .getCustomerOrderList(page,20)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber(this));
        }
    }


    @Override
    protected void anewLoad(boolean isRefresh, int page) {
        getOrderList(page);
    }

    @Override
    public void onGetDataSucceed(BaseModel baseModel) {
        // updateState(baseModel) uses mPage to decide between a first page and a later one. A
        // later page must therefore come through loadMoreData, which sets mPage first.
        if(updateState(baseModel)){
            mView.updateData(baseModel);
        }
    }
}
