/*
 * Loads one page of the shopping cart and maps it into DataBean: the cart lines, a single extra
 * line in info, and the server's selected count and amount. The request runs on an IO thread, and
 * BaseSubscriber delivers the reply to the callback on the main thread. Cart lines carry setters
 * for the fields a screen changes in place, so loaded objects are mutated rather than replaced.
 * The totals have no setters and stay as received.
 */
package com.garvolix.mall.shopping.model;

import com.garvolix.mall.main.base.BaseRetrofit;
import com.garvolix.mall.main.base.BaseSubscriber;
import com.garvolix.mall.main.impl.BaseHttpCallBack;
import com.garvolix.mall.main.model.BaseModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ShopCartModel extends BaseModel<ShopCartModel.DataBean> {
    /** 购物车列表, 每次 20 条 */
    public static void getShopCarInfo(int offset, BaseHttpCallBack callBack) {
        // offset is passed unchanged next to the fixed size 20, so the caller must advance it
        // between calls.
        BaseRetrofit.getApiService().getShopCarInfo(offset, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(callBack));
    }

    /**
     * selectedCount and amount are read as the server computed them. Nothing here recomputes them
     * from the list.
     */
    public static class DataBean {
        private List<ListBean> list;
        /**
         * info has the same shape as a list line, so the same ListBean accessors apply to it.
         */
        private ListBean info;
        private int selectedCount;
        private double amount;
        public List<ListBean> getList() { return list; }
        public ListBean getInfo() { return info; }
        public int getSelectedCount() { return selectedCount; }
        public double getAmount() { return amount; }

        /**
         * One cart line. Only skuId, number, pic, title, skuName, price, promotion and first can
         * change after parsing. Stock, the limits and the ids have no setters and keep their
         * parsed values until the cart is fetched again.
         */
        public static class ListBean {
            private int id;
            private int productId;
            private int skuId;
            private int number;
            /**
             * isSelect is an int flag, not a boolean.
             */
            private int isSelect;
            private int stock;
            private int groupId;
            private int promotionId;
            /**
             * The sku and product limit and minimum counts are plain ints. Nothing in this class
             * checks number against them or against stock.
             */
            private int skuLimitNum;
            private int productLimitNum;
            private int skuMinNum;
            private int productMinNum;
            private int skuCount;
            private String pic;
            private String title;
            private String skuName;
            private double price;
            private PromotionBean promotion;
            private List<AvailablePromotionsBean> availablePromotions;
            /**
             * Starts false as a Java field default unless parsing or setFirst sets it.
             */
            private boolean first;
            public int getId() { return id; }
            public int getProductId() { return productId; }
            public int getSkuId() { return skuId; }
            public void setSkuId(int skuId) { this.skuId = skuId; }
            public int getNumber() { return number; }
            public void setNumber(int number) { this.number = number; }
            public int getIsSelect() { return isSelect; }
            public int getStock() { return stock; }
            public int getGroupId() { return groupId; }
            public int getPromotionId() { return promotionId; }
            public int getSkuLimitNum() { return skuLimitNum; }
            public int getProductLimitNum() { return productLimitNum; }
            public int getSkuMinNum() { return skuMinNum; }
            public int getProductMinNum() { return productMinNum; }
            public int getSkuCount() { return skuCount; }
            public String getPic() { return pic; }
            public void setPic(String pic) { this.pic = pic; }
            public String getTitle() { return title; }
            public void setTitle(String title) { this.title = title; }
            public String getSkuName() { return skuName; }
            public void setSkuName(String skuName) { this.skuName = skuName; }
            public double getPrice() { return price; }
            public void setPrice(double price) { this.price = price; }
            public PromotionBean getPromotion() { return promotion; }
            public void setPromotion(PromotionBean promotion) { this.promotion = promotion; }
            public List<AvailablePromotionsBean> getAvailablePromotions() { return availablePromotions; }
            public boolean isFirst() { return first; }
            public void setFirst(boolean first) { this.first = first; }

            /**
             * The promotion a line is under. Only its title can be changed after parsing.
             */
            public static class PromotionBean {
                private int id;
                private int type;
                private String title;
                private String tag;
                private int isOk;
                public int getId() { return id; }
                public int getType() { return type; }
                public String getTitle() { return title; }
                public void setTitle(String title) { this.title = title; }
                public String getTag() { return tag; }
                public int getIsOk() { return isOk; }
            }

            /**
             * One promotion the line could switch to. selector is its only writable field, so a
             * chooser can mark an entry and read the choice back.
             */
            public static class AvailablePromotionsBean {
                private int id;
                private String title;
                private boolean selector;
                public int getId() { return id; }
                public String getTitle() { return title; }
                public boolean isSelector() { return selector; }
                public void setSelector(boolean selector) { this.selector = selector; }
            }
        }
    }
}
