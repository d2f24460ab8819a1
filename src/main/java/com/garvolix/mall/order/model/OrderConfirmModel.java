/*
 * Requests an order preview for checkout. The chosen address and items go to the server, and the
 * whole parsed model, with totals, freight, address, products, payment methods, discounts and
 * invoice text, goes to an OnConfirmOrderListener. An optional loading view doubles as an
 * in-flight flag, and an optional presenter is told to show loading. Every result path hides the
 * loading view again, so a later call can proceed.
 */
package com.garvolix.mall.order.model;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.garvolix.mall.main.base.BaseRetrofit;
import com.garvolix.mall.main.base.BaseSubscriber;
import com.garvolix.mall.main.impl.BaseHttpCallBack;
import com.garvolix.mall.main.model.BaseModel;
import com.garvolix.mall.main.model.PaymentListModel;
import com.garvolix.mall.main.presenter.BasePresenter;
import com.garvolix.mall.main.utils.ToastUtil;
import com.garvolix.mall.my.model.AddressModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;

public class OrderConfirmModel extends BaseModel<OrderConfirmModel.DataBean> {
    /**
     * Receives the whole parsed model, not just its data, cast from the subscriber's callback
     * value.
     */
    public interface OnConfirmOrderListener {
        void onConfirmOrder(OrderConfirmModel model);
    }

    /**
     * 确认订单: items 为 null 时按购物车已选商品结算. loading 可见时视为请求中, 不再发送.
     */
    public static void confirmOrder(Context context, int addressId, JSONArray items, RelativeLayout loading,
                                    BasePresenter presenter, OnConfirmOrderListener listener) {
        if (loading != null) {
            // A visible loading view means a request is still running, so a second tap returns
            // here without sending. With a null loading view there is no such guard and every call
            // sends.
            if (loading.getVisibility() == View.VISIBLE) return;
            // Shown before the request starts, so the guard above holds from here until one of the
            // handlers below hides the view.
            loading.setVisibility(View.VISIBLE);
        }
        if (presenter != null) presenter.showLoading();
        BaseRetrofit.getApiService().confirmOrder(items, addressId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<OrderConfirmModel>(model -> listener.onConfirmOrder((OrderConfirmModel) model), presenter, context) {
                    @Override
                    public void onNext(OrderConfirmModel model) {
                        // Hidden before super.onNext delivers the result to the listener, so a
                        // listener that calls confirmOrder again is not stopped by the guard.
                        if (loading != null) loading.setVisibility(View.GONE);
                        super.onNext(model);
                    }

                    @Override
                    public void onHttpException(int code, String message) {
                        if (loading != null) loading.setVisibility(View.GONE);
                        // Without a presenter this toast is the failure feedback; when a presenter
                        // was given, no toast is shown here.
                        if (presenter == null) ToastUtil.showLoadFailure(context, message);
                        super.onHttpException(code, message);
                    }

                    @Override
                    public void onException(Throwable e) {
                        // Hiding the view on every failure path matters: if it stayed visible,
                        // every later call would return at the guard.
                        if (loading != null) loading.setVisibility(View.GONE);
                        if (presenter == null) ToastUtil.showNetworkFailure(context);
                        super.onException(e);
                    }
                });
    }

    /**
     * Serializable, which requires every listed bean type, including OrderListModel's
     * ProductsBean, to stay Serializable too.
     */
    public static class DataBean implements Serializable {
        private double money;
        private double freight;
        private AddressBean address;
        private List<OrderListModel.DataBean.ProductsBean> products;
        private List<PaymentListModel.DataBean> paymentList;
        private List<DiscountsBean> discounts;
        private String invoiceContent;
        public double getMoney() { return money; }
        public double getFreight() { return freight; }
        public AddressBean getAddress() { return address; }
        /**
         * address is the only settable field, so a caller can put a different address on a fetched
         * preview without a new request.
         */
        public void setAddress(AddressBean address) { this.address = address; }
        public List<OrderListModel.DataBean.ProductsBean> getProducts() { return products; }
        public List<PaymentListModel.DataBean> getPaymentList() { return paymentList; }
        public List<DiscountsBean> getDiscounts() { return discounts; }
        public String getInvoiceContent() { return invoiceContent; }

        /**
         * Adds no members to AddressModel.DataBean, so any code that takes that type also accepts
         * this one.
         */
        public static class AddressBean extends AddressModel.DataBean {
        }

        /**
         * One discount line with a title and amount. isCoupon and couponNum are passed through as
         * the server sends them.
         */
        public static class DiscountsBean implements Serializable {
            private String title;
            private int isCoupon;
            private double money;
            private int couponNum;
            public String getTitle() { return title; }
            public int getIsCoupon() { return isCoupon; }
            public double getMoney() { return money; }
            public int getCouponNum() { return couponNum; }
        }
    }
}
