/*
 * Drives the saved-address screen. getAddress loads the list through this presenter's own success
 * handling, while setAddressDefault and delAddress send single changes that report to a caller
 * callback. All three check the same loading flag, so only one request starts at a time, and
 * anewLoad lets the base class repeat the list load.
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

import com.garvolix.mall.R;
import com.garvolix.mall.main.impl.BaseHttpCallBack;
import com.garvolix.mall.main.utils.ActivityJumpUtils;
import com.garvolix.mall.main.utils.ResourceUtils;

/**
 * 地址管理：列表、设为默认、删除
 */
public class AddressPresenter extends BasePresenter {

    public AddressPresenter(BaseView mView, View stateLayout, View succeedView) {
        super(mView, stateLayout, succeedView);
        // The empty state shows an icon, a hint and a button that opens the add-address screen
        // with 0 as the id.
        setEmptyIcon(R.mipmap.empty_nor_img);
        setEmptyTitle(ResourceUtils.hcString(R.string.empty_address_tips));
        setEmptyBtn(ResourceUtils.hcString(R.string.address_add_tips), v -> ActivityJumpUtils.jumpAddAddress(v.getContext(), 0));
    }

    /**
     * 获取地址列表
     */
    public boolean getAddress(boolean isRefresh) {
        // When a load is already running, nothing is sent and the existing one continues.
        if (!isLoading()) {
            showLoading(isRefresh);
            BaseRetrofit.getApiService()
                    .getAddress()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber(this));
        }
        // Returns the loading flag as it stands after the attempt, so a caller can tell whether a
        // request is in flight.
        return isLoading();
    }

    /**
     * 设为默认地址，成功回调 callBack
     */
    public void setAddressDefault(int id, BaseHttpCallBack callBack) {
        if (!isLoading()) {
            // This shares the list's loading flag, so a default or delete action during a list
            // load is ignored.
            showLoading();
            BaseRetrofit.getApiService()
                    .setAddressDefault(id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber(callBack, this, stateLayout.getContext()));
        }
    }

    /**
     * 删除地址，成功回调 callBack
     */
    public void delAddress(int id, BaseHttpCallBack callBack) {
        if (!isLoading()) {
            showLoading();
            BaseRetrofit.getApiService()
                    .delAddress(id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber(callBack, this, stateLayout.getContext()));
        }
    }

    @Override
    protected void anewLoad(boolean isRefresh, int page) {
        // Only isRefresh is used; the list has no paging, so page is ignored.
        getAddress(isRefresh);
    }

    @Override
    public void onGetDataSucceed(BaseModel baseModel) {
        // State is set from the model first, then the same model goes to the view.
        updateState(baseModel);
        mView.updateData(baseModel);
    }
}
