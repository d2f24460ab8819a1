/*
 * Asks the server for the number of new customer service messages relative to a local message id.
 * The request runs on the IO scheduler, the callback runs on the main thread, and the reply is a
 * single count.
 */
package com.garvolix.mall.main.model;

import com.garvolix.mall.main.base.BaseRetrofit;
import com.garvolix.mall.main.base.BaseSubscriber;
import com.garvolix.mall.main.impl.BaseHttpCallBack;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 客服新消息数
 */
public class CustomerMsgNumModel extends BaseModel<CustomerMsgNumModel.DataBean> {

    public static class DataBean {
        private int count;

        public int getCount() { return count; }
    }

    /**
     * @param lastId 本地最新一条消息的 id
     */
    public static void getNewMessageCount(int lastId, BaseHttpCallBack callBack) {
        BaseRetrofit.getApiService().getNewMessageCount(lastId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(callBack));
    }
}
