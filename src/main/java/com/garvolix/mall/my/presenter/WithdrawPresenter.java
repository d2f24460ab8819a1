/*
 * Loads the withdraw screen data, that is methods, amounts, balance and rules, in one request
 * through BasePresenter. onGetDataSucceed sets the state and passes the model to the view.
 */
package com.garvolix.mall.my.presenter;

import android.view.View;

import com.garvolix.mall.main.base.BaseRetrofit;
import com.garvolix.mall.main.base.BaseSubscriber;
import com.garvolix.mall.main.impl.BaseView;
import com.garvolix.mall.main.model.BaseModel;
import com.garvolix.mall.main.presenter.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 提现信息：提现方式、可选金额、余额和规则
 */
public class WithdrawPresenter extends BasePresenter {

    public WithdrawPresenter(BaseView mView, View stateLayout, View succeedView) {
        super(mView, stateLayout, succeedView);
    }

    public boolean getWithdrawInfo() {
        if (!isLoading()) {
            // This is always shown as a non-refresh load, and anewLoad ignores isRefresh, so a
            // retry looks the same as the first load.
            showLoading(false);
            BaseRetrofit.getApiService()
                    .getWithdrawInfo()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber(this));
        }
        return isLoading();
    }

    @Override
    protected void anewLoad(boolean isRefresh, int page) {
        getWithdrawInfo();
    }

    @Override
    public void onGetDataSucceed(BaseModel baseModel) {
        updateState(baseModel);
        mView.updateData(baseModel);
    }
}
