/*
 * Loads the video-membership top-up catalogue for one platform value and maps it into a
 * three-level tree. There is one entry per operatorId, each entry has titled groups (son), and
 * each group holds priced items (list); a shared coupon list sits alongside. The request runs on
 * an IO thread, and BaseSubscriber delivers the reply on the main thread. Reaching one item means
 * walking data, then son, then list, for example data[0].son[1].list[2].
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

public class RechargeVipInfoModel extends BaseModel<RechargeVipInfoModel.DataBean> {
    /**
     * platform is passed through unchecked as an int.
     */
    public static void getVipRechargeInfo(int platform, BaseHttpCallBack callBack) {
        BaseRetrofit.getApiService().getVipRechargeInfo(platform)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(callBack));
    }

    public static class DataBean {
        /**
         * This field is itself named data, so the reply's payload carries its own nested data
         * array.
         */
        private List<DataBeanX> data;
        private List<CouponListModel.DataBean> couponList;
        public List<DataBeanX> getData() { return data; }
        public List<CouponListModel.DataBean> getCouponList() { return couponList; }

        public static class DataBeanX {
            private int operatorId;
            private String title;
            private String image;
            private List<SonBean> son;
            public int getOperatorId() { return operatorId; }
            public String getTitle() { return title; }
            public String getImage() { return image; }
            public List<SonBean> getSon() { return son; }

            public static class SonBean {
                private String title;
                private List<ListBean> list;
                public String getTitle() { return title; }
                public List<ListBean> getList() { return list; }

                /**
                 * One purchasable item. lengthTime is kept as text, and vipCoding and vipCard are
                 * raw int codes not interpreted here.
                 */
                public static class ListBean {
                    private int id;
                    private double price;
                    private double originalPrice;
                    private String lengthTime;
                    private String tag;
                    private int vipCoding;
                    private int vipCard;
                    public int getId() { return id; }
                    public double getPrice() { return price; }
                    public double getOriginalPrice() { return originalPrice; }
                    public String getLengthTime() { return lengthTime; }
                    public String getTag() { return tag; }
                    public int getVipCoding() { return vipCoding; }
                    public int getVipCard() { return vipCard; }
                }
            }
        }
    }
}
