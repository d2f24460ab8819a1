/*
 * Loads the user's coupons page by page, filtered by the enable flag, through BasePresenter.
 * getMyCouponList stores the filter and starts a paged request sized by LIMIT_NUM. anewLoad
 * repeats it with that filter, and onGetDataSucceed passes the base class's mPage to updateState
 * so paging and empty state follow the current page.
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
import com.garvolix.mall.main.ui.adapter.BaseLoadMoreRecyclerAdapter;
import com.garvolix.mall.main.utils.ResourceUtils;

/**
 * 我的优惠券列表，enable: 1 可用, 0 不可用
 */
public class MyCouponPresenter extends BasePresenter {
    /**
     * This is the filter of the last started request, reused by anewLoad, and it stays 0 until the
     * first call.
     */
    private int mEnable;

    public MyCouponPresenter(BaseView mView, View stateLayout, View succeedView) {
        super(mView, stateLayout, succeedView);
        setEmptyIcon(R.mipmap.empty_nor_img);
        setEmptyTitle(ResourceUtils.hcString(R.string.load_empty));
    }

    public boolean getMyCouponList(int page, int enable, boolean isRefresh) {
        if (!isLoading()) {
            mEnable = enable;
            // The page goes to showLoading here; onGetDataSucceed later reads the base-class field
            // mPage instead of a page kept in this class.
            showLoading(isRefresh, page);
            BaseRetrofit.getApiService()
                    .getMyCouponList(page, enable, BaseLoadMoreRecyclerAdapter.LIMIT_NUM)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber(this));
        }
        return isLoading();
    }

    @Override
    protected void anewLoad(boolean isRefresh, int page) {
        // A reload keeps the stored filter and uses the page chosen by the base class.
        getMyCouponList(page, mEnable, isRefresh);
    }

    @Override
    public void onGetDataSucceed(BaseModel baseModel) {
        updateState(baseModel, mPage);
        mView.updateData(baseModel);
    }
}
