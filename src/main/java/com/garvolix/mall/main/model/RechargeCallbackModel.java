/*
 * Queries a payment's outcome by order id, payment and payType, using the same IO-then-main-thread
 * delivery as the other models. The result carries the pay status, the order id as a string, the
 * source type, purchase details and a list of lottery activities. Each activity has a title and a
 * clickType and clickValue pair. All the beans are Serializable, so the result can be put into an
 * Intent or Bundle.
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
 * 支付结果查询
 */
public class RechargeCallbackModel extends BaseModel<RechargeCallbackModel.DataBean> {

    public static class DataBean implements Serializable {
        private int payStatus;      //0 处理中 2 失败
        private String id;          //订单 id
        private int sourceType;     //1 商品 2 话费 3 会员
        private int buyType;
        private int point;
        private List<LottActivityBean> lottActivity;

        public int getPayStatus() { return payStatus; }
        public String getId() { return id; }
        public int getSourceType() { return sourceType; }
        public int getBuyType() { return buyType; }
        public int getPoint() { return point; }
        public List<LottActivityBean> getLottActivity() { return lottActivity; }

        public static class LottActivityBean implements Serializable {
            private String title;
            private int clickType;
            private String clickValue;

            public String getTitle() { return title; }
            public int getClickType() { return clickType; }
            public String getClickValue() { return clickValue; }
        }
    }

    /**
     * id is an int here but comes back as a String in DataBean.id. Compare the two after
     * converting one side, for example with String.valueOf(id).
     */
    public static void rechargeCallback(int id, long payment, long payType, BaseHttpCallBack callBack) {
        BaseRetrofit.getApiService().checkPay(id, payment, payType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(callBack));
    }
}
