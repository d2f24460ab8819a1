/*
 * Submits a withdrawal amount to the server and returns the remaining balance. The request runs on
 * the io scheduler, and the result is delivered on the main thread through BaseSubscriber to the
 * caller's callback.
 */
package com.garvolix.mall.my.model;

import com.garvolix.mall.main.base.BaseRetrofit;
import com.garvolix.mall.main.base.BaseSubscriber;
import com.garvolix.mall.main.impl.BaseHttpCallBack;
import com.garvolix.mall.main.model.BaseModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ApplyWithdrawModel extends BaseModel<ApplyWithdrawModel.DataBean> {

    public static class DataBean {
        private double remainMoney;                //剩余小满点数

        public double getRemainMoney() {
            return remainMoney;
        }

        public void setRemainMoney(double remainMoney) {
            this.remainMoney = remainMoney;
        }
    }

    /**
     * The amount is sent as a double with no local checks, so zero, negative or fractional values
     * reach the server unchanged.
     */
    public static void applyWithdraw(double mallBit, BaseHttpCallBack callBack) {
        BaseRetrofit.getApiService().applyWithdraw(mallBit).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<ApplyWithdrawModel>(callBack));
    }

}
