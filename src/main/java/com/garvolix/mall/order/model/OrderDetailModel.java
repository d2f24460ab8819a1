/*
 * Fetches one order's full detail by id, with the request on the io scheduler and the callback on
 * the main thread. The detail reuses the address, product and discount types of OrderConfirmModel
 * and OrderListModel, so a change to those beans also changes what this response can carry. It
 * adds status texts, a payment deadline, labelled info rows, a single tracking entry, invoice
 * data, and entries that each have a picture and a click type and value.
 */
package com.garvolix.mall.order.model;

import com.garvolix.mall.main.base.BaseRetrofit;
import com.garvolix.mall.main.base.BaseSubscriber;
import com.garvolix.mall.main.impl.BaseHttpCallBack;
import com.garvolix.mall.main.model.BaseModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class OrderDetailModel extends BaseModel<OrderDetailModel.DataBean> {
    public static void getOrderDetail(int id, BaseHttpCallBack callBack) {
        BaseRetrofit.getApiService().getOrderDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(callBack));
    }

    /**
     * None of the beans declared in this file implements Serializable, unlike
     * OrderConfirmModel.DataBean.
     */
    public static class DataBean {
        private int id;
        private int type;
        private int status;
        private int invoiceId;
        private String no;
        private String statusText;
        private String statusTips;
        private String statusCopy;
        private String invoiceContent;
        private long payDeadline;
        private double price;
        private double freight;
        private OrderConfirmModel.DataBean.AddressBean address;
        private List<OrderListModel.DataBean.ProductsBean> products;
        private List<LottActivityBean> lottActivity;
        private List<OrderConfirmModel.DataBean.DiscountsBean> discounts;
        private List<InfosBean> infos;
        private LogisticsInfoBean logisticsInfo;
        private InvoiceInfoBean invoiceInfo;
        public int getId() { return id; }
        public int getType() { return type; }
        public int getStatus() { return status; }
        public int getInvoiceId() { return invoiceId; }
        public String getNo() { return no; }
        public String getStatusText() { return statusText; }
        public String getStatusTips() { return statusTips; }
        public String getStatusCopy() { return statusCopy; }
        public String getInvoiceContent() { return invoiceContent; }
        public long getPayDeadline() { return payDeadline; }
        public double getPrice() { return price; }
        public double getFreight() { return freight; }
        public OrderConfirmModel.DataBean.AddressBean getAddress() { return address; }
        public List<OrderListModel.DataBean.ProductsBean> getProducts() { return products; }
        public List<LottActivityBean> getLottActivity() { return lottActivity; }
        public List<OrderConfirmModel.DataBean.DiscountsBean> getDiscounts() { return discounts; }
        public List<InfosBean> getInfos() { return infos; }
        public LogisticsInfoBean getLogisticsInfo() { return logisticsInfo; }
        public InvoiceInfoBean getInvoiceInfo() { return invoiceInfo; }

        /**
         * One labelled row of title and content. copiable and isTime are int flags passed through
         * as received, with no meaning fixed by this code.
         */
        public static class InfosBean {
            private String title;
            private String content;
            private int copiable;
            private int isTime;
            public String getTitle() { return title; }
            public String getContent() { return content; }
            public int getCopiable() { return copiable; }
            public int getIsTime() { return isTime; }
        }

        /**
         * A single tracking line with its text and time, distinct from the fuller shipment list
         * that LogisticsModel returns.
         */
        public static class LogisticsInfoBean {
            private String content;
            private long time;
            public String getContent() { return content; }
            public long getTime() { return time; }
        }
    }

    /**
     * Declared at the outer level rather than inside DataBean, so it is named
     * OrderDetailModel.LottActivityBean. clickType and clickValue are passed through as received.
     */
    public static class LottActivityBean {
        private String pic;
        private int clickType;
        private String clickValue;
        public String getPic() { return pic; }
        public int getClickType() { return clickType; }
        public String getClickValue() { return clickValue; }
    }

    /**
     * Also declared at the outer level. It holds the invoice header, email, the int codes type and
     * contentType, and a list of image entries, each with one picture address.
     */
    public static class InvoiceInfoBean {
        private int id;
        private int type;
        private int contentType;
        private String head;
        private String email;
        private List<ImagesBean> images;
        public int getId() { return id; }
        public int getType() { return type; }
        public int getContentType() { return contentType; }
        public String getHead() { return head; }
        public String getEmail() { return email; }
        public List<ImagesBean> getImages() { return images; }

        public static class ImagesBean {
            private String pic;
            public String getPic() { return pic; }
        }
    }
}
