/*
 * Drives the message overview screen: it requests the message list through MsgListModel, using
 * itself as the callback, and passes each result to the view after hiding the loading state. A
 * separate setRead call marks one message as read, using whichever presenter the caller passes for
 * loading and re-entry control.
 */
package com.garvolix.mall.main.presenter;

import android.content.Context;
import android.view.View;

import com.garvolix.mall.main.base.BaseParentSubscriber;
import com.garvolix.mall.main.base.BaseRetrofit;
import com.garvolix.mall.main.impl.BaseHttpCallBack;
import com.garvolix.mall.main.impl.BaseView;
import com.garvolix.mall.main.model.BaseModel;
import com.garvolix.mall.main.model.MsgListModel;
import com.garvolix.mall.main.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MsgManagerPresenter extends BasePresenter {

    public MsgManagerPresenter(BaseView baseView, View stateLayout, View loadMoreLayout) {
        super(baseView, stateLayout, loadMoreLayout);
    }

    /**
     * Starts a request only when none is in flight, so repeated taps do not stack requests. It
     * returns isLoading() after the attempt, so the result is read from the loading state, not
     * from whether this call sent the request.
     */
    public boolean getMsgList() {
        if (!isLoading()) {
            showLoading();
            MsgListModel.getMsgList(MsgManagerPresenter.this);
        }
        return isLoading();
    }

    /**
     * The presenter argument is optional. When it is null, no isLoading() guard applies and every
     * call sends a request. The callback fires only when the response code is exactly 200. Any
     * other code just hides the loading state and reports nothing, while errors raise a toast with
     * the message.
     */
    public void setRead(Context context, int id, BasePresenter presenter, BaseHttpCallBack callBack) {
        if (presenter == null || !presenter.isLoading()) {
            if (presenter != null) {
                presenter.showLoading();
            }
            BaseRetrofit.getApiService().setRead(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseParentSubscriber<BaseModel>() {
                @Override
                public void onHttpException(int code, String msg) {
                    if (presenter != null) {
                        presenter.hideLoading();
                    }
                    ToastUtil.showToastByIOS(context, msg);
                }

                @Override
                public void onException(Throwable e) {
                    if (presenter != null) {
                        presenter.hideLoading();
                    }
                    ToastUtil.showToastByIOS(context, e.getMessage());
                }

                @Override
                public void onNext(BaseModel baseModel) {
                    if (presenter != null) {
                        presenter.hideLoading();
                    }
                    if (callBack != null) {
                        if (baseModel.getCode() == 200) {
                            callBack.onGetDataSucceed(baseModel);
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void anewLoad(boolean isRefresh, int index) {
        // Retries and refreshes ignore isRefresh and index and reload the whole list.
        getMsgList();
    }

    @Override
    public void onGetDataSucceed(BaseModel value) {
        hideLoading();
        updateState(value);
        mView.updateData(value);
    }
}
