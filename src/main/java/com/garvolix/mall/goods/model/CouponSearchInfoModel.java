/*
 * Fetches search information for a card coupon by id. The request runs on an IO thread, and the
 * response goes to the caller's callback on the main thread through BaseSubscriber. There is no
 * loading guard, so each call sends a request.
 */
package com.garvolix.mall.goods.model;

import com.garvolix.mall.main.base.BaseRetrofit;
import com.garvolix.mall.main.base.BaseSubscriber;
import com.garvolix.mall.main.impl.BaseHttpCallBack;
import com.garvolix.mall.main.model.BaseModel;
import com.garvolix.mall.main.model.SearchModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 卡券搜索对应的 model
 */
public class CouponSearchInfoModel extends BaseModel<SearchModel.DataBean.CartDetailBean> {

    /**
     * 获取卡券搜索信息
     *
     * @param id       卡券id
     * @param callBack 回调接口
     */
    public static void getCouponSearchInfo(int id, BaseHttpCallBack callBack) {
        BaseRetrofit.getApiService().getCouponSearchInfo(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(callBack));
    }
}
