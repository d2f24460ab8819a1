/*
 * Fetches one page of a coupon-center category's list over Retrofit and hands the response to the
 * given callback.
 */
package com.garvolix.mall.coupons.model;

import com.garvolix.mall.main.base.BaseRetrofit;
import com.garvolix.mall.main.base.BaseSubscriber;
import com.garvolix.mall.main.impl.BaseHttpCallBack;
import com.garvolix.mall.main.model.BaseModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CouponsCenterChildModel extends BaseModel<List<CouponsCenterModel.DataBean.TopBean.ListBean>> {
    public static void getCouponsCenterChildList(int cartId, int page, BaseHttpCallBack httpCallBack) {
        // The request runs on the RxJava io scheduler and the result is delivered on the Android
        // main thread, so the callback may update views; the third argument fixes the page size at
        // 20.
        BaseRetrofit.getApiService().getCouponsCenterChildList(cartId, page, 20)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new BaseSubscriber(httpCallBack));
    }
}
