/*
 * Loads phone recharge info for a number through RechargePhoneModel, with the presenter itself as
 * the callback. Each successful result updates the presenter's state and then goes to the view.
 * anewLoad repeats the request with the last number after an error. getPhoneInfo and
 * getRechargePromotion send their results to the caller's own callback instead.
 */
package com.garvolix.mall.recharge.presenter;

import android.view.View;

import com.garvolix.mall.main.impl.BaseHttpCallBack;
import com.garvolix.mall.main.impl.BaseView;
import com.garvolix.mall.main.model.BaseModel;
import com.garvolix.mall.main.presenter.BasePresenter;
import com.garvolix.mall.recharge.model.RechargePhoneModel;
import com.garvolix.mall.recharge.model.RechargePromotionModel;

public class RechargePhonePresenter extends BasePresenter {

    private String mPhone;

    public RechargePhonePresenter(BaseView baseView, View loadingView, View reload) {
        super(baseView, loadingView, reload);
    }

    public void getPhoneRechargeInfo(String phone, boolean isShowLoading) {
        // The number is stored before the loading check, so a call skipped during a running load
        // still changes the number that a later reload uses.
        mPhone = phone;
        if (isLoading()) {
            return;
        }
        showLoading(isShowLoading);
        RechargePhoneModel.getPhoneRechargeInfo(phone, this);
    }

    public void getPhoneInfo(String param, BaseHttpCallBack httpCallBack) {
        RechargePhoneModel.getPhoneRechargeInfo(param,httpCallBack);
    }
    public void getRechargePromotion(int type,int page, BaseHttpCallBack httpCallBack) {
        RechargePromotionModel.getRechargePromotion(type,page,httpCallBack);
    }

    @Override
    protected void anewLoad(boolean isShowLoading, int errorCode) {
        getPhoneRechargeInfo(mPhone, isShowLoading);
    }

    @Override
    public void onGetDataSucceed(BaseModel basemodel) {
        updateState(basemodel);
        mView.updateData(basemodel);
    }
}
