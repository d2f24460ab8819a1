/*
 * Fetches one item's review by its item, product and SKU ids. The request runs on the io scheduler
 * and the result reaches the callback on the main thread. The data holds the review's rating, text
 * and image addresses, along with the product picture, title and SKU name.
 */
package com.garvolix.mall.order.model;

import com.garvolix.mall.main.base.BaseRetrofit;
import com.garvolix.mall.main.base.BaseSubscriber;
import com.garvolix.mall.main.impl.BaseHttpCallBack;
import com.garvolix.mall.main.model.BaseModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.List;

public class EvaluationInfoModel extends BaseModel<EvaluationInfoModel.DataBean> {
    public static void getEvaluationInfo(int itemId, int productId, int productSkuId, BaseHttpCallBack callBack) {
        BaseRetrofit.getApiService().getEvaluationInfo(itemId, productId, productSkuId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(callBack));
    }

    public static class DataBean implements Serializable {
        /**
         * An int flag kept as the server returns it. Unlike the display fields below it has no
         * setter, so callers can only read it.
         */
        private int isEvaluation;
        /**
         * Image addresses are held as strings, and the setter replaces the whole list reference.
         */
        private List<String> image;
        private String pic;
        private String title;
        private String skuName;
        private String content;
        /**
         * Stored as a float, so a fractional rating keeps its fraction when parsed.
         */
        private float rating;
        public int getIsEvaluation() { return isEvaluation; }
        public List<String> getImage() { return image; }
        public void setImage(List<String> image) { this.image = image; }
        public String getPic() { return pic; }
        public void setPic(String pic) { this.pic = pic; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getSkuName() { return skuName; }
        public void setSkuName(String skuName) { this.skuName = skuName; }
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
        public float getRating() { return rating; }
        public void setRating(float rating) { this.rating = rating; }
    }
}
