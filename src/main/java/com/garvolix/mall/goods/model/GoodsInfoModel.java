/*
 * Fetches a product's detail for a chosen sku and describes the full response. DataBean holds the
 * page's whole state: sku-level values such as id, price and stock sit beside product-level lists
 * for images, specs, reviews, description blocks, discounts, services and recent buyers. The sku
 * list and skuSummary describe the spec options. comment carries a review preview whose InfoBean
 * rows the full review list reuses. A few fields have setters so they can be changed after
 * loading, and every nested type is Serializable so the whole tree serializes together.
 */
package com.garvolix.mall.goods.model;

import com.garvolix.mall.main.base.BaseRetrofit;
import com.garvolix.mall.main.base.BaseSubscriber;
import com.garvolix.mall.main.impl.BaseHttpCallBack;
import com.garvolix.mall.main.model.BaseModel;

import java.io.Serializable;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 商品详情（也用于商品 sku 信息）
 */
public class GoodsInfoModel extends BaseModel<GoodsInfoModel.DataBean> {

    /**
     * @param id    商品 id
     * @param skuId 选中的 sku id, 0 为默认
     */
    public static void getGoodsInfo(int id, int skuId, BaseHttpCallBack callBack) {
        // Both ids go straight to the API. The request runs on an IO thread and the callback
        // receives the parsed model on the main thread, so it may update views directly.
        BaseRetrofit.getApiService().getGoodsInfo(id, skuId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(callBack));
    }

    /**
     * Serializable along with every nested bean. Adding a field of a non-Serializable type would
     * make Java serialization of the whole object fail with NotSerializableException.
     */
    public static class DataBean implements Serializable {
        /**
         * id holds the sku id while productId holds the product. getGoodsInfo takes the product id
         * first and the sku id second, so don't pass one for the other.
         */
        private int id;                 //sku id
        private int productId;
        private int columnId;
        private int type;               //1 预售
        /**
         * Seconds, like InfoBean's time. Multiply by 1000 for millisecond APIs; for example, 90
         * becomes 90000.
         */
        private long startTime;         //预售开始时间(秒)
        private int booking;            //1 已预约
        private int bookingCount;
        private int isFavorite;
        private int stock;
        private int stockNotify;        //1 已登记到货通知
        private int soldCount;
        private int number;
        /**
         * Prices are doubles, so computed totals drift: 0.1 * 3 gives 0.30000000000000004. Round
         * or use BigDecimal before showing any sum.
         */
        private double price;
        private double originalPrice;
        private double freight;
        private String title;
        private String curl;
        private String QRcode;
        private List<String> images;
        private List<String> service;
        private LottActivityBean lottActivity;
        private List<SkuBean> sku;
        private List<SkuSummaryBean> skuSummary;
        private CommentBean comment;
        private List<DescriptionBean> description;
        private List<DiscountBean> discount;
        private List<ServiceDetailBean> serviceDetail;
        private List<BuyListBean> buyList;

        public int getId() { return id; }
        /**
         * id, productId, booking, bookingCount, isFavorite, number, price, curl, QRcode and images
         * have setters, so other code can change them after the response arrives. A copy
         * serialized before such a change keeps the old values.
         */
        public void setId(int id) { this.id = id; }
        public int getProductId() { return productId; }
        public void setProductId(int productId) { this.productId = productId; }
        public int getColumnId() { return columnId; }
        public int getType() { return type; }
        public long getStartTime() { return startTime; }
        public int getBooking() { return booking; }
        public void setBooking(int booking) { this.booking = booking; }
        public int getBookingCount() { return bookingCount; }
        public void setBookingCount(int bookingCount) { this.bookingCount = bookingCount; }
        public int getIsFavorite() { return isFavorite; }
        public void setIsFavorite(int isFavorite) { this.isFavorite = isFavorite; }
        public int getStock() { return stock; }
        public int getStockNotify() { return stockNotify; }
        public int getSoldCount() { return soldCount; }
        public int getNumber() { return number; }
        public void setNumber(int number) { this.number = number; }
        public double getPrice() { return price; }
        public void setPrice(double price) { this.price = price; }
        public double getOriginalPrice() { return originalPrice; }
        public double getFreight() { return freight; }
        public String getTitle() { return title; }
        public String getCurl() { return curl; }
        public void setCurl(String curl) { this.curl = curl; }
        public String getQRcode() { return QRcode; }
        public void setQRcode(String QRcode) { this.QRcode = QRcode; }
        public List<String> getImages() { return images; }
        public void setImages(List<String> images) { this.images = images; }
        public List<String> getService() { return service; }
        public LottActivityBean getLottActivity() { return lottActivity; }
        public List<SkuBean> getSku() { return sku; }
        public List<SkuSummaryBean> getSkuSummary() { return skuSummary; }
        public CommentBean getComment() { return comment; }
        public List<DescriptionBean> getDescription() { return description; }
        public List<DiscountBean> getDiscount() { return discount; }
        public List<ServiceDetailBean> getServiceDetail() { return serviceDetail; }
        public List<BuyListBean> getBuyList() { return buyList; }

        /**
         * A single linked activity: a title plus clickType and clickValue, the same pair of field
         * names HomeModel uses for its targets.
         */
        public static class LottActivityBean implements Serializable {
            private String title;
            private int clickType;
            private String clickValue;

            public String getTitle() { return title; }
            public int getClickType() { return clickType; }
            public String getClickValue() { return clickValue; }
        }

        /**
         * One purchasable sku with its own stock, price, picture and quantity bounds. attr lists
         * the spec values that make up this sku.
         */
        public static class SkuBean implements Serializable {
            private int id;
            private int stock;
            private int limitNum;       //限购数
            private int minNum;         //起购数
            private double price;
            private String pic;
            private List<AttrBean> attr;

            public int getId() { return id; }
            public int getStock() { return stock; }
            public int getLimitNum() { return limitNum; }
            public int getMinNum() { return minNum; }
            public double getPrice() { return price; }
            public String getPic() { return pic; }
            public List<AttrBean> getAttr() { return attr; }

            /**
             * Pairs a spec key id with a value id, both as numbers. valName carries the value's
             * text.
             */
            public static class AttrBean implements Serializable {
                private int keyId;
                private int valId;
                private String valName;

                public int getKeyId() { return keyId; }
                public int getValId() { return valId; }
                public String getValName() { return valName; }
            }
        }

        /**
         * One spec dimension: the key's id and name, plus its possible values in list.
         */
        public static class SkuSummaryBean implements Serializable {
            private int id;
            private String name;
            private List<ListBean> list;

            public int getId() { return id; }
            public String getName() { return name; }
            public List<ListBean> getList() { return list; }

            public static class ListBean implements Serializable {
                private int id;
                private String name;
                private int keyId;          //所属规格 id(客户端填)

                public int getId() { return id; }
                public String getName() { return name; }
                public int getKeyId() { return keyId; }
                /**
                 * Nothing in this file sets keyId. setKeyId is how the client records the parent
                 * spec id on each value, so the field reads 0 until that is done.
                 */
                public void setKeyId(int keyId) { this.keyId = keyId; }
            }
        }

        /**
         * Review preview for the product. num and favorable are Strings, so they are shown as
         * received and never parsed here.
         */
        public static class CommentBean implements Serializable {
            private String num;
            private String favorable;
            private List<InfoBean> info;

            public String getNum() { return num; }
            public String getFavorable() { return favorable; }
            public List<InfoBean> getInfo() { return info; }

            /**
             * Also the row type of GoodEvalutionModel's list, so a change here affects both the
             * detail preview and the full review list.
             */
            public static class InfoBean implements Serializable {
                private int id;
                private String name;
                private String avatar;
                private long time;          //秒
                private String content;
                private String skuName;
                private int stars;
                private List<String> images;

                public int getId() { return id; }
                public String getName() { return name; }
                public String getAvatar() { return avatar; }
                public long getTime() { return time; }
                public String getContent() { return content; }
                public String getSkuName() { return skuName; }
                public int getStars() { return stars; }
                public List<String> getImages() { return images; }
            }
        }

        /**
         * One block of the long description; the type comment tells which kind it is. width and
         * height are raw ints with no unit stated here.
         */
        public static class DescriptionBean implements Serializable {
            private int type;               //1 文字 2 图片
            private String title;
            private String content;
            private int fontSize;
            private int textColor;
            private int width;
            private int height;

            public int getType() { return type; }
            public String getTitle() { return title; }
            public String getContent() { return content; }
            public int getFontSize() { return fontSize; }
            public int getTextColor() { return textColor; }
            public int getWidth() { return width; }
            public int getHeight() { return height; }
        }

        /**
         * Groups discount entries by type. typeShortName is the group's label, and list holds the
         * individual entries by id and title.
         */
        public static class DiscountBean implements Serializable {
            private int type;               //1、2 优惠券 3 赠送 4 积分叠加
            private String typeShortName;
            private List<ListBeanX> list;

            public int getType() { return type; }
            public String getTypeShortName() { return typeShortName; }
            public List<ListBeanX> getList() { return list; }

            public static class ListBeanX implements Serializable {
                private int id;
                private String title;

                public int getId() { return id; }
                public String getTitle() { return title; }
            }
        }

        public static class ServiceDetailBean implements Serializable {
            private String content;
            private String tips;

            public String getContent() { return content; }
            public String getTips() { return tips; }
        }

        public static class BuyListBean implements Serializable {
            private String str;
            private String avatar;

            public String getStr() { return str; }
            public String getAvatar() { return avatar; }
        }
    }
}
