/*
 * Fetches VIP recharge info for a platform through RechargeVipInfoModel, with the presenter as the
 * callback. On success it updates the presenter's state and passes the model to the view. anewLoad
 * repeats the fetch with the last stored platform. getRechargePromotion only forwards to
 * RechargePromotionModel with the caller's callback.
 */
package com.garvolix.mall.recharge.presenter;

import android.view.View;

import com.garvolix.mall.main.impl.BaseHttpCallBack;
import com.garvolix.mall.main.impl.BaseView;
import com.garvolix.mall.main.model.BaseModel;
import com.garvolix.mall.main.presenter.BasePresenter;
import com.garvolix.mall.recharge.model.RechargePromotionModel;
import com.garvolix.mall.recharge.model.RechargeVipInfoModel;

public class RechargeVipPresenter extends BasePresenter {

    private int mPlatform;


    public RechargeVipPresenter(BaseView baseView, View loadingView, View reload) {
        super(baseView, loadingView, reload);
    }

    public void getVipRechargeInfo(int platform,boolean isShowLoading) {
        mPlatform= platform;
        // A call made while a load is running still records its platform but sends no request.
        if (isLoading()) {
            return;
        }
        showLoading(isShowLoading);
        RechargeVipInfoModel.getVipRechargeInfo(platform,this);
    }
    public void getRechargePromotion(int id,int platForm, BaseHttpCallBack httpCallBack) {
        RechargePromotionModel.getRechargePromotion(id, platForm,httpCallBack);
    }

    @Override
    protected void anewLoad(boolean isShowLoading, int errorCode) {
        getVipRechargeInfo(mPlatform,isShowLoading);
    }

    @Override
    public void onGetDataSucceed(BaseModel basemodel) {
        updateState(basemodel);
        mView.updateData(basemodel);
    }


}
