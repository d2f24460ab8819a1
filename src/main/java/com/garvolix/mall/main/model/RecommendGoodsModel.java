/*
 * Loads one page of recommended goods, parsed as a home menu bean, and passes it to the callback
 * on the main thread.
 */
package com.garvolix.mall.main.model;

import com.garvolix.mall.home.model.HomeModel;
import com.garvolix.mall.main.base.BaseRetrofit;
import com.garvolix.mall.main.base.BaseSubscriber;
import com.garvolix.mall.main.impl.BaseHttpCallBack;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RecommendGoodsModel extends BaseModel<HomeModel.DataBean.MenuBean> {



    public static void getRecommendList(int page, int type, int goodsType, String keyword, BaseHttpCallBack baseHttpCallBack) {
        // The page size is fixed at 20. type takes one of the TYPE_ constants below, which name
        // the screen that asks.
        BaseRetrofit.getApiService().getRecommendList(page, 20, type, goodsType, keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(baseHttpCallBack));
    }

    public static final int TYPE_ORDER = 1; //下单推荐
    public static final int TYPE_ORDER_LIST = 2;//我的订单
    public static final int TYPE_Evaluate = 3;  //评价页面推荐
    public static final int TYPE_SEARCH = 4;  //搜索页面无商品推荐
    public static final int TYPE_FOOT = 5;  //足迹
    public static final int TYPE_COLLECT = 6;  //收藏
}
