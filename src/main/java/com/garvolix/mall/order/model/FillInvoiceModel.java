/*
 * Submits invoice details for an order and reports the result. The loading layout passed in
 * doubles as a busy flag: sendInvoice returns while it is visible and shows it before sending. The
 * request runs on an IO thread and its outcome is handled on the main thread. Errors hide the
 * layout and show the message as a toast. Success is forwarded to the callback and does not hide
 * the layout here.
 */
package com.garvolix.mall.order.model;

import android.view.View;
import android.widget.RelativeLayout;

import com.garvolix.mall.main.base.BaseParentSubscriber;
import com.garvolix.mall.main.base.BaseRetrofit;
import com.garvolix.mall.main.impl.BaseHttpCallBack;
import com.garvolix.mall.main.model.BaseModel;
import com.garvolix.mall.main.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 填写发票信息
 */
public class FillInvoiceModel extends BaseModel<FillInvoiceModel.DataBean> {

    /**
     * Every text field is passed through unchanged. personType and invoiceType are plain ints
     * whose meaning is decided by the server.
     */
    public static void sendInvoice(int orderId, int personType, int invoiceType, String company, String taxNumber,
                                   String address, String phone, String bankName, String bankAccount,
                                   String email, final BaseHttpCallBack callBack, RelativeLayout mLoading) {
        // A visible mLoading means a submission is already in flight, so repeated taps send
        // nothing.
        if (mLoading.getVisibility() == View.VISIBLE) return;
        mLoading.setVisibility(View.VISIBLE);
        BaseRetrofit.getApiService().sendInvoice(orderId, personType, invoiceType, company, taxNumber,
                                                  address, phone, bankName, bankAccount, email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseParentSubscriber<FillInvoiceModel>() {

                    @Override
                    public void onNext(FillInvoiceModel fillInvoiceModel) {
                        // Unlike both error paths, success leaves mLoading visible and only
                        // notifies callBack.
                        callBack.onGetDataSucceed(fillInvoiceModel);
                    }

                    @Override
                    public void onHttpException(int errorCode, String errorMsg) {
                        ToastUtil.showToastByIOS(mLoading.getContext(), errorMsg);
                        mLoading.setVisibility(View.GONE);
                    }

                    // Covers failures other than HTTP errors. The toast shows the throwable's own
                    // message, which may be null.
                    @Override
                    public void onException(Throwable e) {
                        mLoading.setVisibility(View.GONE);
                        ToastUtil.showToastByIOS(mLoading.getContext(), e.getMessage());
                    }
                });
    }

    /**
     * Adds no fields, so the invoice reply is parsed with the same shape as InvoiceInfoModel's
     * payload.
     */
    public static class DataBean extends InvoiceInfoModel.DataBean {

    }
}
