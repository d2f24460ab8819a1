/*
 * Fetches the available payment methods, running the request on the IO scheduler and delivering
 * the result on the main thread. Each DataBean is Serializable, so the list can travel in an
 * Intent or Bundle. checked has a setter, so a selection can be changed locally.
 */
package com.garvolix.mall.main.model;

import com.garvolix.mall.main.base.BaseRetrofit;
import com.garvolix.mall.main.base.BaseSubscriber;
import com.garvolix.mall.main.impl.BaseHttpCallBack;

import java.io.Serializable;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 支付方式列表
 */
public class PaymentListModel extends BaseModel<List<PaymentListModel.DataBean>> {

    public static class DataBean implements Serializable {
        private String title;
        private String logo;
        private int checked;        //1 选中
        /**
         * payType is an int here, while the payment result request takes it as a long. Passing it
         * widens automatically; for example, 3 becomes 3L.
         */
        private int payType;

        public String getTitle() { return title; }
        public String getLogo() { return logo; }
        public int getChecked() { return checked; }
        public void setChecked(int checked) { this.checked = checked; }
        public int getPayType() { return payType; }
    }

    public static void getPaymentList(BaseHttpCallBack callBack) {
        BaseRetrofit.getApiService().getPaymentList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(callBack));
    }
}
