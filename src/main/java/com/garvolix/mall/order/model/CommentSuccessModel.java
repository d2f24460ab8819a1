/*
 * Submits a product review as a multipart request and describes its response. sendEvaluation
 * uploads the parts on the io scheduler and hands the result, on the main thread, to a
 * BaseSubscriber that wraps the caller's callback. The response lists further purchased items,
 * each with the ids another review needs. It also holds a recommended goods list whose entries
 * reuse HomeModel's item type.
 */
package com.garvolix.mall.order.model;

import com.garvolix.mall.main.base.BaseRetrofit;
import com.garvolix.mall.main.base.BaseSubscriber;
import com.garvolix.mall.main.impl.BaseHttpCallBack;
import com.garvolix.mall.main.model.BaseModel;
import com.garvolix.mall.home.model.HomeModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.List;

import okhttp3.MultipartBody;

public class CommentSuccessModel extends BaseModel<CommentSuccessModel.DataBean> {
    /** 提交评价 (multipart), images 可为 null */
    public static void sendEvaluation(MultipartBody.Part itemId, MultipartBody.Part productId, MultipartBody.Part productSkuId,
                                      MultipartBody.Part rating, MultipartBody.Part content, MultipartBody.Part isHidden,
                                      List<MultipartBody.Part> images, BaseHttpCallBack callBack) {
        // Parts are passed in the same order as the parameters. All of them share the type
        // MultipartBody.Part, so swapping two of them would still compile.
        BaseRetrofit.getApiService().sendEvaluation(itemId, productId, productSkuId, rating, content, isHidden, images)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(callBack));
    }

    /**
     * The fields have no setters, so their values come only from the parsed response.
     */
    public static class DataBean implements Serializable {
        private List<EvaluationListBean> evaluationList;
        private RecommendListBean recommendList;
        public List<EvaluationListBean> getEvaluationList() { return evaluationList; }
        public RecommendListBean getRecommendList() { return recommendList; }

        /**
         * itemId, productId and productSkuId are the same three ids that sendEvaluation and
         * EvaluationInfoModel.getEvaluationInfo take, so an entry can start the next review
         * directly.
         */
        public static class EvaluationListBean implements Serializable {
            private String pic;
            private String title;
            private String skuName;
            private int orderId;
            private int itemId;
            private int productId;
            private int productSkuId;
            public String getPic() { return pic; }
            public String getTitle() { return title; }
            public String getSkuName() { return skuName; }
            public int getOrderId() { return orderId; }
            public int getItemId() { return itemId; }
            public int getProductId() { return productId; }
            public int getProductSkuId() { return productSkuId; }
        }

        /**
         * Wraps the list in an object, so the response nests it one level deeper than
         * evaluationList.
         */
        public static class RecommendListBean implements Serializable {
            private List<HomeModel.DataBean.MenuBean.ListBean> list;
            public List<HomeModel.DataBean.MenuBean.ListBean> getList() { return list; }
        }
    }
}
