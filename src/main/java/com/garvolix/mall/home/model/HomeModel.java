/*
 * Loads the home page and describes its response: keyword shortcuts for search plus an ordered
 * list of blocks, each with a type, a title, a paging marker and items. getIndex keeps the last
 * model whose code is 200 in a static field before passing it on, so later readers can use it
 * without a new request. MenuBean also serves as HomeGoodsRecommendModel's data type, so its list
 * and identify fields carry both home blocks and later pages of recommended goods.
 */
package com.garvolix.mall.home.model;

import android.content.Context;

import com.garvolix.mall.main.base.BaseRetrofit;
import com.garvolix.mall.main.base.BaseSubscriber;
import com.garvolix.mall.main.impl.BaseHttpCallBack;
import com.garvolix.mall.main.model.BaseModel;
import com.garvolix.mall.main.utils.ActivityJumpUtils;

import java.io.Serializable;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 首页数据; 最近一次成功加载的结果保存在 getHomeModel() 中（搜索页用 indexKeyword 直达）
 */
public class HomeModel extends BaseModel<HomeModel.DataBean> {

    /**
     * Process-wide. It is null until the first successful load, and a failed or non-200 load
     * leaves the previous value in place. It is written only in onNext, which observeOn runs on
     * the main thread.
     */
    private static HomeModel mHomeModel;

    public static HomeModel getHomeModel() {
        return mHomeModel;
    }

    public static void getIndex(BaseHttpCallBack callBack) {
        BaseRetrofit.getApiService().getIndex()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<HomeModel>(callBack) {
                    @Override
                    public void onNext(HomeModel model) {
                        // Stored before super.onNext, so a callback that calls getHomeModel()
                        // already sees this response. A code other than 200 still reaches the
                        // callback but is not kept.
                        if (model.getCode() == 200) mHomeModel = model;
                        super.onNext(model);
                    }
                });
    }

    /**
     * 打开大转盘（审核期间不跳转）
     */
    public static void jumpLottery(Context context) {
        // Makes no decision of its own; whatever ActivityJumpUtils.jump does for JUMP_TYPE_LOTTERY
        // applies.
        ActivityJumpUtils.jump(context, ActivityJumpUtils.JUMP_TYPE_LOTTERY);
    }

    public static class DataBean {
        private List<IndexKeywordBean> indexKeyword;
        private List<MenuBean> menu;

        public List<IndexKeywordBean> getIndexKeyword() { return indexKeyword; }
        public List<MenuBean> getMenu() { return menu; }

        /**
         * 搜索关键词直达: 输入包含于 keyword 中时跳转 clickType/clickValue
         */
        public static class IndexKeywordBean {
            /**
             * A list, so one target can have several trigger words.
             */
            private List<String> keyword;
            private int clickType;
            private String clickValue;

            public List<String> getKeyword() { return keyword; }
            public int getClickType() { return clickType; }
            public String getClickValue() { return clickValue; }
        }

        /**
         * 首页的一个区块（也是推荐商品分页的结果: list + 下一页标记 identify）
         * type: 1 banner 2 分类入口 3 通告 4 广告 5 发现好货(横向) 6 商品
         */
        public static class MenuBean {
            private int type;
            private String title;
            /**
             * The marker for the next page of goods. HomeFragment sends it with the next request
             * and replaces it with the one each received page carries.
             */
            private String identify;
            private List<ListBean> list;

            public int getType() { return type; }
            public String getTitle() { return title; }
            public String getIdentify() { return identify; }
            public List<ListBean> getList() { return list; }

            /**
             * One item type for every block type. isFavorite and bookingCount have setters for
             * in-place updates.
             */
            public static class ListBean implements Serializable {
                private int id;
                private int skuId;
                private int type;               //1 预售
                private String name;
                private String pic;
                private String adUrl;
                private String badge;           //角标图
                private String tag;
                private int tagType;
                private double price;
                private double originalPrice;
                private int isFavorite;
                private int bookingCount;
                private List<String> discountStr;
                private int clickType;
                private String clickValue;

                public int getId() { return id; }
                public int getSkuId() { return skuId; }
                public int getType() { return type; }
                public String getName() { return name; }
                public String getPic() { return pic; }
                public String getAdUrl() { return adUrl; }
                public String getBadge() { return badge; }
                public String getTag() { return tag; }
                public int getTagType() { return tagType; }
                public double getPrice() { return price; }
                public double getOriginalPrice() { return originalPrice; }
                public int getIsFavorite() { return isFavorite; }
                public void setIsFavorite(int isFavorite) { this.isFavorite = isFavorite; }
                public int getBookingCount() { return bookingCount; }
                public void setBookingCount(int bookingCount) { this.bookingCount = bookingCount; }
                public List<String> getDiscountStr() { return discountStr; }
                public int getClickType() { return clickType; }
                public String getClickValue() { return clickValue; }
            }
        }
    }
}
