/*
 * Fetches everything the phone top-up page needs for one number in a single request and maps it
 * into DataBean. The call subscribes on an IO thread, and BaseSubscriber hands the reply to the
 * callback on the main thread. The payload reuses bean types from other models: coupons from
 * CouponListModel and the promotion from RechargePromotionModel. PhoneInfoBean is itself the data
 * type of PhoneInfoModel, so changing these classes changes several replies at once.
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

public class RechargePhoneModel extends BaseModel<RechargePhoneModel.DataBean> {
    /**
     * The phone string is passed as given, with no trimming or format check, so an empty or
     * partial number still goes to the server.
     */
    public static void getPhoneRechargeInfo(String phone, BaseHttpCallBack callBack) {
        BaseRetrofit.getApiService().getPhoneRechargeInfo(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(callBack));
    }

    public static class DataBean {
        private List<RechargeListBean> rechargeList;
        private PhoneInfoBean phoneInfo;
        private List<CouponListModel.DataBean> couponList;
        private RechargePromotionModel.DataBean.PromotionBean promotion;
        private List<VideoVipListBean> videoVipList;
        public List<RechargeListBean> getRechargeList() { return rechargeList; }
        public PhoneInfoBean getPhoneInfo() { return phoneInfo; }
        public List<CouponListModel.DataBean> getCouponList() { return couponList; }
        public RechargePromotionModel.DataBean.PromotionBean getPromotion() { return promotion; }
        public List<VideoVipListBean> getVideoVipList() { return videoVipList; }

        /**
         * One top-up amount. price and originalPrice are doubles exactly as received, with no
         * rounding here.
         */
        public static class RechargeListBean {
            private int id;
            private double price;
            private double originalPrice;
            private String tag;
            public int getId() { return id; }
            public double getPrice() { return price; }
            public double getOriginalPrice() { return originalPrice; }
            public String getTag() { return tag; }
        }

        /**
         * Also the whole data type of PhoneInfoModel, so its fields must match both replies.
         */
        public static class PhoneInfoBean {
            private String province;
            private String sp;
            private int operatorId;
            public String getProvince() { return province; }
            public String getSp() { return sp; }
            public int getOperatorId() { return operatorId; }
        }

        /**
         * Video membership entry. keyType is a raw int code kept as received.
         */
        public static class VideoVipListBean {
            private String pic;
            private String title;
            private String tag;
            private int keyType;
            public String getPic() { return pic; }
            public String getTitle() { return title; }
            public String getTag() { return tag; }
            public int getKeyType() { return keyType; }
        }
    }
}
