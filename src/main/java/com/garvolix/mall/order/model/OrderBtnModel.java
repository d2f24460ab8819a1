/*
 * Sends single order actions to the server: confirm receipt, delete, cancel, buy again and revoke
 * a cancel request. Each method builds the same chain. It calls one API method with an id, runs it
 * on an IO thread, observes it on the main thread, and hands the result to a BaseSubscriber
 * wrapping the caller's callback. Nothing here guards against duplicate calls or shows loading, so
 * callers handle both. DataBean carries the order's status code and status text as returned.
 */
package com.garvolix.mall.order.model;

import com.garvolix.mall.main.base.BaseRetrofit;
import com.garvolix.mall.main.base.BaseSubscriber;
import com.garvolix.mall.main.impl.BaseHttpCallBack;
import com.garvolix.mall.main.model.BaseModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 确认收货、取消订单、删除订单、再次购买、撤销取消申请
 */

public class OrderBtnModel extends BaseModel<OrderBtnModel.DataBean> {

    /**
     * Takes a changeId, not an order id, and passes it straight to the API.
     */
    public static void confirmReceive(int changeId, final BaseHttpCallBack callBack) {
        BaseRetrofit.getApiService()
                .confirmReceive(changeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(callBack));
    }

    public static void delOrder(int id, final BaseHttpCallBack callBack) {
        BaseRetrofit.getApiService()
                .delOrder(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(callBack));
    }

    /**
     * Cancel, delete, buy again and revoke differ only in the API method called. The callback
     * receives whatever BaseSubscriber delivers.
     */
    public static void cancelOrder(int id, final BaseHttpCallBack callBack) {
        BaseRetrofit.getApiService()
                .cancelOrder(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(callBack));
    }

    public static void buyAgain(int id, final BaseHttpCallBack callBack) {
        BaseRetrofit.getApiService()
                .buyAgain(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(callBack));
    }

    public static void revokeCancelApply(int id, final BaseHttpCallBack callBack) {
        BaseRetrofit.getApiService()
                .revokeCancelApply(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(callBack));
    }

    /**
     * status is the numeric state and statusText its display text. Both are filled from the server
     * reply.
     */
    public static class DataBean {

        private int status;
        private String statusText;


        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getStatusText() {
            return statusText;
        }

        public void setStatusText(String statusText) {
            this.statusText = statusText;
        }
    }
}
