/*
 * Describes a list of coupons and fetches the ones that can be claimed for one product, returning
 * them on the main thread to the given callback. The data field is a bare list, so each element is
 * one coupon. value and money are kept as separate amounts. received has a setter, so callers can
 * change it in place without reloading.
 */
package com.garvolix.mall.goods.model;

import com.garvolix.mall.main.base.BaseRetrofit;
import com.garvolix.mall.main.base.BaseSubscriber;
import com.garvolix.mall.main.impl.BaseHttpCallBack;
import com.garvolix.mall.main.model.BaseModel;

import java.io.Serializable;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 优惠券列表（商品可领券、我的优惠券、下单可用券）
 */
public class CouponListModel extends BaseModel<List<CouponListModel.DataBean>> {

    /**
     * @param id 商品 id
     */
    public static void getCouponList(int id, BaseHttpCallBack callBack) {
        // The id goes straight to the API as the product id. The request runs on an IO thread and
        // the callback fires on the main thread.
        BaseRetrofit.getApiService().getProductsCouponList(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(callBack));
    }

    /**
     * Serializable, and every field is a primitive or a String, so Java serialization needs
     * nothing more.
     */
    public static class DataBean implements Serializable {
        private int id;
        /**
         * value and money are doubles, so arithmetic on them is inexact: 0.1 + 0.2 gives
         * 0.30000000000000004. Round before showing a computed amount.
         */
        private double value;           //面值
        private double money;           //抵扣金额
        private String condition;
        private String title;
        private String expiredDate;
        private int warning;            //0 不提示 reason
        private String reason;
        private String description;
        private int received;           //>0 可领, 0 已领完
        private String label;
        private int productType;        //2 话费 3 会员 其他 商品
        private int cType;
        private int cValue;

        public int getId() { return id; }
        public double getValue() { return value; }
        public double getMoney() { return money; }
        public String getCondition() { return condition; }
        public String getTitle() { return title; }
        public String getExpiredDate() { return expiredDate; }
        public int getWarning() { return warning; }
        public String getReason() { return reason; }
        public String getDescription() { return description; }
        public int getReceived() { return received; }
        public void setReceived(int received) { this.received = received; }
        public String getLabel() { return label; }
        public int getProductType() { return productType; }
        public int getcType() { return cType; }
        public int getcValue() { return cValue; }
    }
}
