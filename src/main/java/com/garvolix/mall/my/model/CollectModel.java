/*
 * Loads two paged product lists, favourites and footprints, through the Retrofit API service, and
 * declares the item shape both return. Each call runs on an IO thread and delivers to the callback
 * on the main thread through BaseSubscriber.
 */
package com.garvolix.mall.my.model;

import com.garvolix.mall.main.base.BaseRetrofit;
import com.garvolix.mall.main.base.BaseSubscriber;
import com.garvolix.mall.main.impl.BaseHttpCallBack;
import com.garvolix.mall.main.model.BaseModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CollectModel extends BaseModel<List<CollectModel.DataBean>> {
    /** 收藏列表, lastId 为已加载的最后一条 id */
    public static void getCollectList(int lastId, BaseHttpCallBack callBack) {
        // Pages of 20 that continue after the id of the last loaded item, not by count.
        BaseRetrofit.getApiService().getCollectList(20, lastId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(callBack));
    }

    /** 足迹列表, offset 为已加载条数 */
    public static void getFootList(int offset, BaseHttpCallBack callBack) {
        // Pages of 20 by offset: after two full pages the next call passes 40.
        BaseRetrofit.getApiService().getFootList(20, offset)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(callBack));
    }

    /**
     * Fields are read through getters; booking alone has a setter, so it can be changed locally
     * after loading.
     */
    public static class DataBean {
        private int id;
        private int productId;
        private int skuId;
        private int type;
        private int booking;
        private String tag;
        private String title;
        private String image;
        private double price;
        private long time;
        /**
         * Gson matches the JSON key QRcode to this field name as written.
         */
        private String QRcode;
        private String curl;
        public int getId() { return id; }
        public int getProductId() { return productId; }
        public int getSkuId() { return skuId; }
        public int getType() { return type; }
        public int getBooking() { return booking; }
        public void setBooking(int booking) { this.booking = booking; }
        public String getTag() { return tag; }
        public String getTitle() { return title; }
        public String getImage() { return image; }
        public double getPrice() { return price; }
        public long getTime() { return time; }
        public String getQRcode() { return QRcode; }
        public String getCurl() { return curl; }
    }
}
