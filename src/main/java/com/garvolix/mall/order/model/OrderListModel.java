/*
 * Loads one batch of orders filtered by status, with the request on the io scheduler and the
 * callback on the main thread. Each order carries its number, status code and text, total price
 * and a list of products. The product bean defined here is reused by OrderConfirmModel and
 * OrderDetailModel, so all three responses share one product shape.
 */
package com.garvolix.mall.order.model;

import com.garvolix.mall.main.base.BaseRetrofit;
import com.garvolix.mall.main.base.BaseSubscriber;
import com.garvolix.mall.main.impl.BaseHttpCallBack;
import com.garvolix.mall.main.model.BaseModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.List;

public class OrderListModel extends BaseModel<List<OrderListModel.DataBean>> {
    /** 订单列表, offset 为已加载条数, 每次 20 条 */
    public static void getOrderList(int status, int offset, BaseHttpCallBack callBack) {
        // The service call takes offset first, then the batch size, then status, which is not the
        // order of this method's parameters. All three are ints, so a swap would still compile.
        // For paging, after two full batches the next call passes 40.
        BaseRetrofit.getApiService().getOrderList(offset, 20, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(callBack));
    }

    /**
     * Not Serializable itself, although its nested ProductsBean is.
     */
    public static class DataBean {
        private int id;
        private String no;
        private int type;
        private int status;
        private String statusText;
        private double price;
        private List<ProductsBean> products;
        public int getId() { return id; }
        public String getNo() { return no; }
        public int getType() { return type; }
        public int getStatus() { return status; }
        /**
         * status and statusText are the only settable fields, so a row can be updated in place
         * after an action on it without reloading the list.
         */
        public void setStatus(int status) { this.status = status; }
        public String getStatusText() { return statusText; }
        public void setStatusText(String statusText) { this.statusText = statusText; }
        public double getPrice() { return price; }
        public List<ProductsBean> getProducts() { return products; }

        /**
         * Must stay Serializable, because OrderConfirmModel.DataBean is Serializable and holds a
         * list of these. Without it, serializing that bean would throw NotSerializableException.
         */
        public static class ProductsBean implements Serializable {
            private int productId;
            private int skuId;
            private int amount;
            private int buyType;
            private int keyType;
            private int review;
            private double price;
            private double originalPrice;
            private String pic;
            private String title;
            private String skuName;
            private String account;
            private String typeText;
            private String duration;
            private String key;
            private String keyAccount;
            private String expireTip;
            private String url;
            public int getProductId() { return productId; }
            public int getSkuId() { return skuId; }
            public int getAmount() { return amount; }
            public int getBuyType() { return buyType; }
            public int getKeyType() { return keyType; }
            public int getReview() { return review; }
            public double getPrice() { return price; }
            public double getOriginalPrice() { return originalPrice; }
            public String getPic() { return pic; }
            public String getTitle() { return title; }
            public String getSkuName() { return skuName; }
            public String getAccount() { return account; }
            public String getTypeText() { return typeText; }
            public String getDuration() { return duration; }
            public String getKey() { return key; }
            public String getKeyAccount() { return keyAccount; }
            public String getExpireTip() { return expireTip; }
            public String getUrl() { return url; }
        }
    }
}
