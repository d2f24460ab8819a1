/*
 * Parses the my-invite response, whose data is one object rather than a list. That object holds
 * three totals (allMoney, allCouponMoney and cashMoney) plus a list named data of DataBean rows,
 * one per invite record.
 */
package com.garvolix.mall.my.model;

import com.garvolix.mall.main.model.BaseModel;

import java.util.List;

public class MyInviteInfoModel extends BaseModel<MyInviteInfoModel.DataBeanX> {

    public static class DataBeanX {
        private double allMoney;
        private double allCouponMoney;
        private double cashMoney;
        private List<DataBean> data;
        public double getAllMoney() { return allMoney; }
        public double getAllCouponMoney() { return allCouponMoney; }
        public double getCashMoney() { return cashMoney; }
        public List<DataBean> getData() { return data; }

        /**
         * Each row holds a name, a time, a status string, an int tradeType and a price; tradeType
         * is passed through as the server sends it.
         */
        public static class DataBean {
            private String name;
            private long time;
            private String status;
            private int tradeType;
            private double price;
            public String getName() { return name; }
            public long getTime() { return time; }
            public String getStatus() { return status; }
            public int getTradeType() { return tradeType; }
            public double getPrice() { return price; }
        }
    }
}
