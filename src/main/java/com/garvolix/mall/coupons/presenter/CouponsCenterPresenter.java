/*
 * Loads the coupon-center page in one request and forwards the result to the view. getInfo ignores
 * calls while a load is running, anewLoad repeats it, and onGetDataSucceed checks the top and tab
 * lists before updating the view.
 */
package com.garvolix.mall.coupons.presenter;

import android.view.View;

import com.garvolix.mall.coupons.model.CouponsCenterModel;
import com.garvolix.mall.main.impl.BaseView;
import com.garvolix.mall.main.model.BaseModel;
import com.garvolix.mall.main.presenter.BasePresenter;

public class CouponsCenterPresenter extends BasePresenter {

    public CouponsCenterPresenter(BaseView view, View content, View emptyView) {
        super(view, content, emptyView);
    }

    public void getInfo(boolean isLade) {
        if (!isLoading()) {
            showLoading(isLade);
            CouponsCenterModel.getCouponsCenterInfo(this);
        }
    }

    @Override
    protected void anewLoad(boolean isLoadMore, int id) {
        // The id argument is dropped because getInfo takes only the loading flag.
        getInfo(isLoadMore);
    }

    @Override
    public void onGetDataSucceed(BaseModel model) {
        CouponsCenterModel couponsCenterModel = (CouponsCenterModel) model;
        if (updateState(model)) {
            // The view gets the data when either the top list or the tab list has entries; only
            // when both are null or empty is updateState(0) called instead, e.g. an empty top list
            // with three tabs still updates the view.
            if (couponsCenterModel.getData().getTop() == null || couponsCenterModel.getData().getTop().isEmpty()) {
                if (couponsCenterModel.getData().getTab() == null || couponsCenterModel.getData().getTab().isEmpty()) {
                    updateState(0);
                } else {
                    mView.updateData(model);
                }
            } else {
                mView.updateData(model);
            }
        }
    }

}
