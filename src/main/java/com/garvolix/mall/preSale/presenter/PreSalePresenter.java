/*
 * Loads the pre-sale screen's tab data once no request is pending, and lets the base class retry
 * through anewLoad. The result reaches the view only when it holds at least one tab.
 */
package com.garvolix.mall.preSale.presenter;

import android.view.View;

import com.garvolix.mall.main.impl.BaseView;
import com.garvolix.mall.main.model.BaseModel;
import com.garvolix.mall.main.presenter.BasePresenter;
import com.garvolix.mall.preSale.model.PreSaleModel;

public class PreSalePresenter extends BasePresenter {

    public PreSalePresenter(BaseView mView, View stateView, View successView) {
        super(mView, stateView, successView);
    }


    public void getPreSaleInfo(boolean isRefresh) {
        if (!isLoading()) {
            showLoading(isRefresh);
            PreSaleModel.getPreSaleInfo(this);
        }
    }

    @Override
    protected void anewLoad(boolean isRefresh, int pageIndex) {
        getPreSaleInfo(isRefresh);
    }

    @Override
    public void onGetDataSucceed(BaseModel info) {
        if (updateState(info)) {
            PreSaleModel preSaleModel = (PreSaleModel) info;
            // A null or empty tab list is shown as the empty state through updateState(0), so no
            // pager is built with zero pages.
            if (preSaleModel.getData().getTabList() == null || preSaleModel.getData().getTabList().isEmpty()) {
                updateState(0);
            } else {
                mView.updateData(info);
            }
        }
    }
}
