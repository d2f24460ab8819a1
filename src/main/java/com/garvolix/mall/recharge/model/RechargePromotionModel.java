/*
 * Asks the server for the promotion and coupons that apply to one top-up choice, identified by id
 * and sp, and maps the reply into DataBean. The request runs on an IO thread, and BaseSubscriber
 * calls back on the main thread.
 */
package com.garvolix.mall.recharge.model;

import com.garvolix.mall.goods.model.CouponListModel;
import com.garvolix.mall.main.base.BaseRetrofit;
import com.garvolix.mall.main.base.BaseSubscriber;
import com.garvolix.mall.main.impl.BaseHttpCallBack;
import com.garvolix.mall.main.model.BaseModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class RechargePromotionModel extends BaseModel<RechargePromotionModel.DataBean> {
    /**
     * id and sp go out in that order as plain ints. Nothing here checks them against an earlier
     * phone lookup.
     */
    public static void getRechargePromotion(int id, int sp, BaseHttpCallBack callBack) {
        BaseRetrofit.getApiService().getRechargePromotion(id, sp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(callBack));
    }

    public static class DataBean {
        private List<CouponListModel.DataBean> couponList;
        private PromotionBean promotion;
        public List<CouponListModel.DataBean> getCouponList() { return couponList; }
        public PromotionBean getPromotion() { return promotion; }

        /**
         * Also the promotion type inside RechargePhoneModel's data, so both replies parse into
         * this one shape. isOk stays an int flag rather than a boolean.
         */
        public static class PromotionBean {
            private int id;
            private String title;
            private int isOk;
            private double discountMoney;
            public int getId() { return id; }
            public String getTitle() { return title; }
            public int getIsOk() { return isOk; }
            public double getDiscountMoney() { return discountMoney; }
        }
    }
}
