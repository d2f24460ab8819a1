/*
 * Requests one page of recommended goods and reuses RecommendGoodsModel's data structure through
 * inheritance, with the result reaching the callback on the main thread.
 */
package com.garvolix.mall.order.model;

import com.garvolix.mall.main.base.BaseRetrofit;
import com.garvolix.mall.main.base.BaseSubscriber;
import com.garvolix.mall.main.impl.BaseHttpCallBack;
import com.garvolix.mall.main.model.RecommendGoodsModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** 与 RecommendGoodsModel 同一接口 (api/product/recommend) 同一数据结构 */
public class GoodsRecommendModel extends RecommendGoodsModel {
    /** 每页 20 条 */
    public static void getRecommend(int page, int type, BaseHttpCallBack callBack) {
        // page is passed as given, unlike OrderListModel, which sends a count of rows already
        // loaded.
        BaseRetrofit.getApiService().getRecommend(page, 20, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(callBack));
    }
}
