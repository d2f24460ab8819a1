/*
 * Sends a phone number to the invite endpoint and returns a cash amount in DataBean. The request
 * runs on the io scheduler and is delivered on the main thread to the callback through
 * BaseSubscriber.
 */
package com.garvolix.mall.my.model;

import com.garvolix.mall.main.base.BaseRetrofit;
import com.garvolix.mall.main.base.BaseSubscriber;
import com.garvolix.mall.main.impl.BaseHttpCallBack;
import com.garvolix.mall.main.model.BaseModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class InviteFriendModel extends BaseModel<InviteFriendModel.DataBean> {

    public static class DataBean {
        private double sendCash;

        public double getSendCash() {
            return sendCash;
        }

        public void setSendCash(double sendCash) {
            this.sendCash = sendCash;
        }
    }

    /**
     * 邀请好友
     *
     * @param phoneNumber 手机号码
     * @param callBack    返回数据
     */
    public static void inviteFriend(String phoneNumber, BaseHttpCallBack callBack) {
        // The number is passed as given, with no format check or busy guard, so each call issues
        // one request.
        BaseRetrofit.getApiService().inviteFriend(phoneNumber).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<InviteFriendModel>(callBack));
    }

}
