/*
 * Fetches logistics tracking for one order and shows it. The order number is remembered so that
 * anewLoad can repeat the same request. A call made while a request is running is ignored.
 */
package com.garvolix.mall.order.presenter;

import android.view.View;

import com.garvolix.mall.main.impl.BaseView;
import com.garvolix.mall.main.model.BaseModel;
import com.garvolix.mall.main.presenter.BasePresenter;
import com.garvolix.mall.order.model.LogisticsModel;

public class LogisticsPresenter extends BasePresenter {

    /**
     * Only overwritten when a request starts, so a retry queries the last order that was actually
     * requested.
     */
    private int mOrderNo;

    public LogisticsPresenter(BaseView baseView, View loadView, View emptyView) {
        super(baseView, loadView, emptyView);
    }

    public void getLogisticsInfo(int orderNo) {
        if (isLoading()) return;
        mOrderNo = orderNo;
        showLoading();
        LogisticsModel.getLogisticsInfo(orderNo, this);
    }

    @Override
    protected void anewLoad(boolean isRefresh, int page) {
        getLogisticsInfo(mOrderNo);
    }

    @Override
    public void onGetDataSucceed(BaseModel model) {
        if (updateState(model)) {
            mView.updateData(model);
        }
    }

}
