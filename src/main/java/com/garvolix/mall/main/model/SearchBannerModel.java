/*
 * Fetches the search banner and delivers it to the callback on the main thread. The response data
 * is a List of String, so the empty DataBean carries nothing.
 */
package com.garvolix.mall.main.model;

import com.garvolix.mall.main.base.BaseRetrofit;
import com.garvolix.mall.main.base.BaseSubscriber;
import com.garvolix.mall.main.impl.BaseHttpCallBack;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SearchBannerModel extends BaseModel<List<String>> {
  public static class DataBean {

  }

  public static void searchBanner( BaseHttpCallBack baseHttpCallBack) {
    BaseRetrofit.getApiService().searchBanner()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BaseSubscriber(baseHttpCallBack));
  }
}
