/*
 * Holds one page of customer orders, parsed as a BaseModel whose data is a list of DataBean rows.
 * Each row carries the order number, the paid time, the price, the status text and one nested
 * ProductsBean with the picture, title and SKU name for that row.
 */
package com.garvolix.mall.my.model;

import com.garvolix.mall.main.model.BaseModel;

import java.util.List;

public class CustomerOrderModel extends BaseModel<List<CustomerOrderModel.DataBean>> {

    public static class DataBean {
        private int id;
        private String orderNo;
        private long paidAt;
        private double price;
        private String statusText;
        private ProductsBean products;
        public int getId() { return id; }
        public String getOrderNo() { return orderNo; }
        public long getPaidAt() { return paidAt; }
        public double getPrice() { return price; }
        public String getStatusText() { return statusText; }
        public ProductsBean getProducts() { return products; }

        /**
         * This is a single object rather than a list, so each order row shows exactly one
         * product's picture, title and SKU name.
         */
        public static class ProductsBean {
            private String pic;
            private String title;
            private String skuName;
            public String getPic() { return pic; }
            public String getTitle() { return title; }
            public String getSkuName() { return skuName; }
        }
    }
}
