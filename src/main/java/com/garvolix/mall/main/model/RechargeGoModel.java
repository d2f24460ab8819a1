/*
 * Three overloads of rechargeGo build different order-payment requests: a goods order, a repayment
 * of an existing unpaid order, and a phone or membership recharge. All three return the same
 * RechargeGoModel payload and go through the one private subscribe helper. That helper runs the
 * request on an IO thread and delivers on the Android main thread. Code 904 is sent straight to
 * onGetDataSucceed, and every other response gets the default BaseSubscriber handling. On success
 * DataBean carries the order id, payment amount, pay type, identifier and third-party pay URL that
 * the caller uses to start payment.
 */
package com.garvolix.mall.main.model;

import com.garvolix.mall.main.base.BaseRetrofit;
import com.garvolix.mall.main.base.BaseSubscriber;
import com.garvolix.mall.main.impl.BaseHttpCallBack;

import org.json.JSONArray;

import java.io.Serializable;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 下单支付, 返回订单 id 与第三方支付所需信息; code 904 时 data.list 为已售罄的商品
 */
public class RechargeGoModel extends BaseModel<RechargeGoModel.DataBean> {

    /**
     * Response payload shared by all three order flows. Fields are read only through getters, so
     * they are filled by deserialisation rather than by app code.
     */
    public static class DataBean implements Serializable {
        private int id;
        private long payment;
        private int payType;
        private String identifier;
        private String thirdPayUrl;
        /**
         * Filled with ListBean items describing the sold-out goods when the response code is 904;
         * otherwise the shown code never reads it.
         */
        private List<ListBean> list;

        public int getId() { return id; }
        public long getPayment() { return payment; }
        public int getPayType() { return payType; }
        public String getIdentifier() { return identifier; }
        public String getThirdPayUrl() { return thirdPayUrl; }
        public List<ListBean> getList() { return list; }

        public static class ListBean implements Serializable {
            private String title;
            private String pic;
            private String skuName;
            private int skuId;
            private double price;
            private int amount;

            public String getTitle() { return title; }
            public String getPic() { return pic; }
            public String getSkuName() { return skuName; }
            public int getSkuId() { return skuId; }
            public double getPrice() { return price; }
            public int getAmount() { return amount; }
        }
    }

    /**
     * 商品下单支付
     */
    public static void rechargeGo(int addressId, JSONArray items, int payType, int invoiceId, int couponId, double money, BaseHttpCallBack callBack) {
        // Full checkout: the shipping address, the item array, the invoice and coupon ids and the
        // expected amount are all passed through to orderPay unchanged.
        subscribe(BaseRetrofit.getApiService().orderPay(addressId, items, payType, invoiceId, couponId, money), callBack);
    }

    /**
     * 未支付订单重新支付
     */
    public static void rechargeGo(int orderId, int payType, BaseHttpCallBack callBack) {
        // Only the existing order id and the newly chosen pay type are sent, because the order
        // contents already exist on the server side.
        subscribe(BaseRetrofit.getApiService().orderPay(orderId, payType), callBack);
    }

    /**
     * 话费 / 会员充值下单
     */
    public static void rechargeGo(String payChannel, double money, int rechargeConfigId, String phone, String vipAccount,
                                  int isCard, int payType, int couponId, int promotionId, BaseHttpCallBack callBack) {
        // Recharge flow, selected purely by this parameter list; orderPay is overloaded the same
        // three ways.
        subscribe(BaseRetrofit.getApiService().orderPay(payChannel, money, rechargeConfigId, phone, vipAccount, isCard, payType, couponId, promotionId), callBack);
    }

    // 904(商品售罄)也交给 onGetDataSucceed, 由 RechargePresenter 区分
    private static void subscribe(Observable<RechargeGoModel> observable, BaseHttpCallBack callBack) {
        // The network call runs on Schedulers.io(), and results are observed on the main thread so
        // that callbacks may touch views directly.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<RechargeGoModel>(callBack) {
                    @Override
                    public void onNext(RechargeGoModel model) {
                        // Without this branch a 904 response would take BaseSubscriber's default
                        // path; routing it to onGetDataSucceed hands the caller the model so it
                        // can read the sold-out list.
                        if (model.getCode() == 904) {
                            callBack.onGetDataSucceed(model);
                        } else {
                            // Every code other than 904 keeps BaseSubscriber's normal success and
                            // failure handling.
                            super.onNext(model);
                        }
                    }
                });
    }
}
