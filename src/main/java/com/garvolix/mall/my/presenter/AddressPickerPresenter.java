/*
 * Loads region lists for an address picker on top of BasePresenter's loading state. The first
 * level goes through getAddressToName with this presenter as the callback, so onGetDataSucceed
 * hides loading and passes the list to the view. Deeper levels go through getSpecificAddress to a
 * callback chosen by the caller.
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

import com.garvolix.mall.main.impl.BaseHttpCallBack;

/**
 * 地址选择器数据。type: 1 省, 2 市, 3 区, 4 街道; id 为上一级的id
 */
public class AddressPickerPresenter extends BasePresenter {

    public AddressPickerPresenter(BaseView mView, View stateLayout, View succeedView) {
        super(mView, stateLayout, succeedView);
    }

    /**
     * 获取一级地址列表，结果交给界面的 updateData
     */
    public void getAddressToName(int type, String id) {
        // A call made while a load is in progress is dropped, not queued.
        if (!isLoading()) {
            showLoading();
            BaseRetrofit.getApiService()
                    .getAddressToName(type, id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber(this));
        }
    }

    /**
     * 获取下一级地址列表，结果交给 callBack；加载状态由调用方控制
     */
    public void getSpecificAddress(int type, String id, BaseHttpCallBack callBack) {
        // There is no isLoading guard here, so each selection of a level sends its own request.
        BaseRetrofit.getApiService()
                .getSpecificAddress(type, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(callBack, this, stateLayout.getContext()));
    }

    @Override
    protected void anewLoad(boolean isRefresh, int page) {
        // A reload always restarts at provinces (type 1) with an empty parent id, whatever level
        // was showing before.
        getAddressToName(1, "");
    }

    @Override
    public void onGetDataSucceed(BaseModel baseModel) {
        // This only hides loading; unlike the other presenters it never calls updateState with the
        // result.
        hideLoading();
        mView.updateData(baseModel);
    }
}
