/*
 * Requests one page of pre-sale goods for a category over the shared Retrofit service, passing a
 * fixed 20 with the page index. The call runs on an IO thread, and BaseSubscriber hands the result
 * to the given callback on the Android main thread.
 */
package com.garvolix.mall.preSale.model;

import com.garvolix.mall.home.model.HomeModel;
import com.garvolix.mall.main.base.BaseRetrofit;
import com.garvolix.mall.main.base.BaseSubscriber;
import com.garvolix.mall.main.impl.BaseHttpCallBack;
import com.garvolix.mall.main.model.BaseModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 预售子界面
 */
public class PreSaleChildModel extends BaseModel<List<HomeModel.DataBean.MenuBean.ListBean>> {

    public static void getPreSaleChildInfo(int categoryId, int pageIndex, BaseHttpCallBack calBack) {
        BaseRetrofit.getApiService().getPreSaleChildList(categoryId, pageIndex, 20).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber(calBack));
    }


}
