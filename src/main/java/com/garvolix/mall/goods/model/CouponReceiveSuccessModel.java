/*
 * Claims a coupon by id, sending the request on an IO thread and handling the response on the main
 * thread. When a presenter is given, it acts as a busy guard and loading indicator: a claim is
 * dropped while the presenter is loading, and each of the three outcomes hides the indicator
 * again. Only success reaches the caller's callback. HTTP and network failures are shown as toasts
 * and never reach the callback. DataBean holds the availableNum value of the response.
 */
package com.garvolix.mall.goods.model;

import android.content.Context;

import com.garvolix.mall.main.base.BaseRetrofit;
import com.garvolix.mall.main.base.BaseSubscriber;
import com.garvolix.mall.main.impl.BaseHttpCallBack;
import com.garvolix.mall.main.model.BaseModel;
import com.garvolix.mall.main.presenter.BasePresenter;
import com.garvolix.mall.main.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 内容页面:领取优惠券成功对应的 model
 */
public class CouponReceiveSuccessModel extends BaseModel<CouponReceiveSuccessModel.DataBean> {

    /**
     * With a null presenter there is no guard, so repeated calls each send their own request.
     */
    public static void receiveCoupon(Context context, int id, BasePresenter presenter, BaseHttpCallBack callBack) {
        if (presenter != null) {
            if (presenter.isLoading()) {
                return;
            } else {
                presenter.showLoading();
            }
        }
        BaseRetrofit.getApiService().receiveCoupon(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(new BaseHttpCallBack() {
                    @Override
                    public void onGetDataSucceed(BaseModel data) {
                        if (presenter != null) {
                            presenter.hideLoading();
                        }

                        // This is the only place the caller's callback is used, and it is called
                        // without a null check, so callBack must be non-null.
                        callBack.onGetDataSucceed(data);
                    }

                    @Override
                    public void onHttpException(int resultState, String toastMsg) {
                        if (presenter != null) {
                            presenter.hideLoading();
                        }
                        // The server's message is shown as it is; resultState is not used.
                        ToastUtil.showLoadFailure(context, toastMsg);
                    }

                    @Override
                    public void onGetDataFailure(String errorCode) {
                        if (presenter != null) {
                            presenter.hideLoading();
                        }
                        // errorCode is not shown; the user sees a generic network-failure toast
                        // instead.
                        ToastUtil.showNetworkFailure(context);
                    }
                }));
    }

    public static class DataBean {
        private int availableNum;

        public int getAvailableNum() {
            return availableNum;
        }

        public void setAvailableNum(int availableNum) {
            this.availableNum = availableNum;
        }
    }
}
