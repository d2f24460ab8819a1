/*
 * Requests the pre-sale page's data in one call: the category tabs plus the products of the first
 * tab. The request runs on an IO thread, and BaseSubscriber delivers the reply to the callback on
 * the main thread. The result is then read through DataBean.
 */
package com.garvolix.mall.preSale.model;

import com.garvolix.mall.home.model.HomeModel;
import com.garvolix.mall.main.base.BaseRetrofit;
import com.garvolix.mall.main.base.BaseSubscriber;
import com.garvolix.mall.main.impl.BaseHttpCallBack;
import com.garvolix.mall.main.model.BaseModel;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 预售：分类标签与第一个分类的商品
 */
public class PreSaleModel extends BaseModel<PreSaleModel.DataBean> {

    /**
     * 第一个分类取 20 条, 与 PreSaleChildModel 一致
     */
    public static void getPreSaleInfo(BaseHttpCallBack callBack) {
        // The 20 is a fixed size written into the call, so callers cannot change it.
        BaseRetrofit.getApiService().getPreSaleInfo(20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(callBack));
    }

    /**
     * Read-only holder filled from the response. productList reuses the home page's item type, so
     * a change to that type also changes how this list is parsed.
     */
    public static class DataBean {
        private List<TabListBean> tabList;
        private List<HomeModel.DataBean.MenuBean.ListBean> productList;

        public List<TabListBean> getTabList() { return tabList; }
        public List<HomeModel.DataBean.MenuBean.ListBean> getProductList() { return productList; }

        public static class TabListBean {
            private int id;
            private String title;

            public int getId() { return id; }
            public String getTitle() { return title; }
        }
    }
}
