/*
 * Loads one page of product search results and hands the parsed SearchModel to the callback on the
 * main thread through BaseSubscriber. Paging, category, keyword, filter and sort values are passed
 * straight to getSearchInfo, with the page size fixed here. DataBean bundles the product list,
 * which reuses HomeModel's list item type, an optional promotion header, the category filter list,
 * an activity title and a cart summary.
 */
package com.garvolix.mall.main.model;

import com.garvolix.mall.home.model.HomeModel;
import com.garvolix.mall.main.base.BaseRetrofit;
import com.garvolix.mall.main.base.BaseSubscriber;
import com.garvolix.mall.main.impl.BaseHttpCallBack;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 商品搜索结果
 */
public class SearchModel extends BaseModel<SearchModel.DataBean> {

    /**
     * 一页 20 条
     *
     * @param cType/cValue 优惠券(活动)筛选, lType/lValue 活动筛选, sType/sValue 排序
     */
    public static void getSerarchInfo(int page, String category, String keywords, int cType, int cValue,
                                      int lType, int lValue, int sType, int sValue, BaseHttpCallBack callBack) {
        // The page size is hard-coded to 20, so a returned list shorter than 20 means there are no
        // more rows for this query. The raw BaseSubscriber type means the callback receives the
        // model without a compile-time type.
        BaseRetrofit.getApiService().getSearchInfo(page, 20, category, keywords, cType, cValue, lType, lValue, sType, sValue)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(callBack));
    }

    public static class DataBean {
        /**
         * Items reuse the HomeModel menu item bean, so the same item layouts and binding code can
         * render search results and home menu lists.
         */
        private List<HomeModel.DataBean.MenuBean.ListBean> list;
        /**
         * Promotion header: a title plus the coupon-filter type and value pair that has the same
         * names as the request's cType and cValue.
         */
        private PromotionBean promotion;
        private List<CategoryBean> category;
        private String actTitle;
        /**
         * Cart summary with a title and a total money amount, shown alongside the results.
         */
        private CartDetailBean cartDetail;

        public List<HomeModel.DataBean.MenuBean.ListBean> getList() { return list; }
        public PromotionBean getPromotion() { return promotion; }
        public List<CategoryBean> getCategory() { return category; }
        public String getActTitle() { return actTitle; }
        public CartDetailBean getCartDetail() { return cartDetail; }

        public static class PromotionBean {
            private String title;
            private int cType;
            private int cValue;

            public String getTitle() { return title; }
            public int getCType() { return cType; }
            public int getCValue() { return cValue; }
        }

        public static class CategoryBean {
            private String id;
            private String name;
            /**
             * The only mutable field in DataBean: setSelector lets the UI flip it locally without
             * another request.
             */
            private boolean selector;       //客户端选中

            public String getId() { return id; }
            public String getName() { return name; }
            public boolean isSelector() { return selector; }
            public void setSelector(boolean selector) { this.selector = selector; }
        }

        public static class CartDetailBean {
            private String title;
            private double totalMoney;

            public String getTitle() { return title; }
            public double getTotalMoney() { return totalMoney; }
        }
    }
}
