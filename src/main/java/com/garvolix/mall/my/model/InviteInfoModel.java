/*
 * Loads the rolling announcement entries for the invite page. getInviteInfo runs the request on
 * the io scheduler and hands the parsed list to the caller's BaseHttpCallBack on the main thread
 * through BaseSubscriber.
 */
package com.garvolix.mall.my.model;

import com.garvolix.mall.main.base.BaseRetrofit;
import com.garvolix.mall.main.base.BaseSubscriber;
import com.garvolix.mall.main.impl.BaseHttpCallBack;
import com.garvolix.mall.main.model.BaseModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class InviteInfoModel extends BaseModel<List<InviteInfoModel.DataBean>> {
    /** 邀请页滚动播报 */
    public static void getInviteInfo(BaseHttpCallBack callBack) {
        BaseRetrofit.getApiService().getInviteInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(callBack));
    }

    /**
     * Each entry has a title, an amount kept as the server's string and not as a number, and a
     * long showTime for that entry.
     */
    public static class DataBean {
        private String title;
        private String money;
        private long showTime;
        public String getTitle() { return title; }
        public String getMoney() { return money; }
        public long getShowTime() { return showTime; }
    }
}
