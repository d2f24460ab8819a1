/*
 * Loads one order's details and carries out the actions offered on the detail page. The order id
 * is fixed when the presenter is built; getOrderDetail and anewLoad both use it, and results come
 * back to this presenter. The action methods, the invoice lookup and the address change all send
 * their result straight to the caller's callback. None of them touch this presenter's loading
 * state.
 */
package com.garvolix.mall.order.presenter;

import android.view.View;

import com.garvolix.mall.main.base.BaseRetrofit;
import com.garvolix.mall.main.base.BaseSubscriber;
import com.garvolix.mall.main.impl.BaseHttpCallBack;
import com.garvolix.mall.main.impl.BaseView;
import com.garvolix.mall.main.model.BaseModel;
import com.garvolix.mall.main.presenter.BasePresenter;
import com.garvolix.mall.order.model.InvoiceInfoModel;
import com.garvolix.mall.order.model.OrderBtnModel;
import com.garvolix.mall.order.model.OrderDetailModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class OrderDetailPresenter extends BasePresenter {

    /**
     * Set once by the constructor. There is no setter here, so a different order needs a new
     * presenter.
     */
    int mId;

    public OrderDetailPresenter(BaseView baseView, View loadView, View emptyView, int id) {
        super(baseView, loadView, emptyView);
        mId = id;
    }

    @Override
    protected void anewLoad(boolean isRefresh, int page) {
        getOrderDetail(isRefresh);
    }

    public void getOrderDetail(boolean isRefresh) {
        // A refresh requested while a detail load is running is dropped.
        if (!isLoading()) {
            showLoading(isRefresh);
            OrderDetailModel.getOrderDetail(mId, this);
        }
    }

    /**
     * These calls show no loading indicator and do not check isLoading, so they can overlap with
     * each other or with a detail load.
     */
    public void confirmReceive(int changeId, final BaseHttpCallBack callBack) {
        OrderBtnModel.confirmReceive(changeId, callBack);
    }

    public void cancelOrder(int orderId, final BaseHttpCallBack callBack) {
        OrderBtnModel.cancelOrder(orderId, callBack);
    }

    public void delOrder(int id, final BaseHttpCallBack callBack) {
        OrderBtnModel.delOrder(id, callBack);
    }

    public void buyAgain(int id, final BaseHttpCallBack callBack) {
        OrderBtnModel.buyAgain(id, callBack);
    }

    public void revokeCancelApply(int id, final BaseHttpCallBack callBack) {
        OrderBtnModel.revokeCancelApply(id, callBack);
    }

    public void getInvoiceInfo(int oid, final BaseHttpCallBack callBack) {
        InvoiceInfoModel.getInvoiceInfo(oid, callBack);
    }

    /**
     * oid is the order and aid the new address. It uses the same IO-to-main-thread chain as
     * OrderBtnModel, directly against the API.
     */
    public void changeAddress(int oid, int aid, final BaseHttpCallBack callBack) {
        BaseRetrofit.getApiService()
                .changeAddress(oid, aid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(callBack));
    }

    @Override
    public void onGetDataSucceed(BaseModel model) {
        // The view is updated only when updateState accepts the loaded detail.
        if (updateState(model)) {
            mView.updateData(model);
        }
    }

}
