/*
 * Describes the coupon center response and starts its request. getCouponsCenterInfo sends the push
 * token, runs the call on an IO thread and hands the response to the callback on the main thread.
 * The payload has three parts: timed sessions (top), each with its own coupon list; the category
 * tabs (tab); and the coupons of the first category (foot). Coupons in top and foot share one
 * type, TopBean.ListBean, so code that handles one handles the other. Its status, availableNum,
 * sold and subscribe fields have setters, so a coupon can be changed in place after loading.
 */
package com.garvolix.mall.coupons.model;

import com.garvolix.mall.main.base.BaseApplication;
import com.garvolix.mall.main.base.BaseRetrofit;
import com.garvolix.mall.main.base.BaseSubscriber;
import com.garvolix.mall.main.impl.BaseHttpCallBack;
import com.garvolix.mall.main.model.BaseModel;

import java.io.Serializable;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 领券中心：限时场次(top)、分类(tab)、第一个分类的券(foot)
 */
public class CouponsCenterModel extends BaseModel<CouponsCenterModel.DataBean> {

    /**
     * token 为推送 token, 用于券的开抢提醒
     */
    public static void getCouponsCenterInfo(BaseHttpCallBack callBack) {
        // The token is read on every call rather than stored, so a token that changes between
        // calls is picked up. subscribeOn(Schedulers.io()) moves the request off the main thread,
        // and observeOn(AndroidSchedulers.mainThread()) delivers the result there, so the callback
        // may touch views.
        BaseRetrofit.getApiService().getCouponsCenterInfo(BaseApplication.getPushToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(callBack));
    }

    /**
     * Root of the data field. A list the response leaves unset stays null, so check each list
     * before iterating.
     */
    public static class DataBean {
        private List<TopBean> top;
        private List<TabBean> tab;
        /**
         * Holds TopBean.ListBean items rather than a type of its own, even though a FootBean class
         * exists.
         */
        private List<TopBean.ListBean> foot;

        public List<TopBean> getTop() { return top; }
        public List<TabBean> getTab() { return tab; }
        public List<TopBean.ListBean> getFoot() { return foot; }

        public static class TopBean {
            private int status;             //2 进行中 3 即将开始
            /**
             * Seconds, so multiply by 1000 before comparing with System.currentTimeMillis(); for
             * example, 60 becomes 60000 ms.
             */
            private long startTime;         //秒
            private long endTime;           //秒
            private String timeHs;
            private String statusTxt;
            private List<ListBean> list;
            private boolean selector;       //客户端选中

            public int getStatus() { return status; }
            public long getStartTime() { return startTime; }
            public long getEndTime() { return endTime; }
            public String getTimeHs() { return timeHs; }
            public String getStatusTxt() { return statusTxt; }
            public List<ListBean> getList() { return list; }
            public boolean isSelector() { return selector; }
            public void setSelector(boolean selector) { this.selector = selector; }

            /**
             * Serializable, so it can be written with Java serialization. That works only because
             * the nested element type, FootBean.ListBeanX, is Serializable too.
             */
            public static class ListBean implements Serializable {
                private int id;
                private int productType;    //2 话费 3 会员 其他 商品
                private double value;
                private String title;
                private String condition;
                private String description;
                private int stock;
                private int status;         //1 可领 2 已领 3 抢光 5 提醒我
                private int availableNum;
                private int sold;
                private int subscribe;      //1 已订阅提醒
                private int cType;
                private int cValue;
                /**
                 * The products tied to this coupon, each carrying an id, a price and a picture.
                 */
                private List<FootBean.ListBeanX> list;

                public int getId() { return id; }
                public int getProductType() { return productType; }
                public double getValue() { return value; }
                public String getTitle() { return title; }
                public String getCondition() { return condition; }
                public String getDescription() { return description; }
                public int getStock() { return stock; }
                public int getStatus() { return status; }
                public void setStatus(int status) { this.status = status; }
                public int getAvailableNum() { return availableNum; }
                public void setAvailableNum(int availableNum) { this.availableNum = availableNum; }
                public int getSold() { return sold; }
                public void setSold(int sold) { this.sold = sold; }
                public int getSubscribe() { return subscribe; }
                public void setSubscribe(int subscribe) { this.subscribe = subscribe; }
                public int getcType() { return cType; }
                public int getcValue() { return cValue; }
                public List<FootBean.ListBeanX> getList() { return list; }
            }
        }

        public static class TabBean {
            private int id;
            private String title;

            public int getId() { return id; }
            public String getTitle() { return title; }
        }

        /**
         * Has no fields of its own and serves only as the enclosing name for ListBeanX.
         */
        public static class FootBean {
            public static class ListBeanX implements Serializable {
                private int id;
                private double price;
                private String pic;

                public int getId() { return id; }
                public double getPrice() { return price; }
                public String getPic() { return pic; }
            }
        }
    }
}
