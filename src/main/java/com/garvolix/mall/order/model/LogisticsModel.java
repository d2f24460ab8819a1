/*
 * Fetches shipment tracking for one order id, with the request on the io scheduler and the
 * callback on the main thread. The response holds a list of shipments, together with the delivery
 * address and a clues string. Each shipment has a carrier, tracking number, status and origin,
 * plus a list of timed tracking entries.
 */
package com.garvolix.mall.order.model;

import com.garvolix.mall.main.base.BaseRetrofit;
import com.garvolix.mall.main.base.BaseSubscriber;
import com.garvolix.mall.main.impl.BaseHttpCallBack;
import com.garvolix.mall.main.model.BaseModel;
import com.google.gson.annotations.SerializedName;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class LogisticsModel extends BaseModel<LogisticsModel.DataBeanX> {
    public static void getLogisticsInfo(int orderId, BaseHttpCallBack callBack) {
        BaseRetrofit.getApiService().getLogistics(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(callBack));
    }

    public static class DataBeanX {
        /**
         * Maps the JSON key "data" onto dataX. The Java field can be renamed freely, but removing
         * the annotation makes Gson look for a key named "dataX" and leave the list null.
         */
        @SerializedName("data")
        private List<DataBean> dataX;
        /**
         * The address and clues sit beside the shipment list rather than inside any one shipment,
         * so they apply to the whole order.
         */
        private AddressInfoBean addressInfo;
        private String clues;
        public List<DataBean> getDataX() { return dataX; }
        public AddressInfoBean getAddressInfo() { return addressInfo; }
        public String getClues() { return clues; }

        public static class AddressInfoBean {
            private String name;
            private String phone;
            private String address;
            public String getName() { return name; }
            public String getPhone() { return phone; }
            public String getAddress() { return address; }
        }

        public static class DataBean {
            private String company;
            private String number;
            private String status;
            private String origin;
            private List<ItemBean> item;
            public String getCompany() { return company; }
            public String getNumber() { return number; }
            public String getStatus() { return status; }
            public String getOrigin() { return origin; }
            public List<ItemBean> getItem() { return item; }

            public static class ItemBean {
                private String context;
                private long time;
                public String getContext() { return context; }
                /**
                 * context is the only settable field here, so a caller can rewrite an entry's text
                 * after parsing while its time stays as received.
                 */
                public void setContext(String context) { this.context = context; }
                public long getTime() { return time; }
            }
        }
    }
}
