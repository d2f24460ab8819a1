/*
 * Fetches the reviewable items of one order, identified by its order number string rather than a
 * numeric id, with the result delivered on the main thread. The response data is a list with one
 * entry per item.
 */
package com.garvolix.mall.order.model;

import com.garvolix.mall.main.base.BaseRetrofit;
import com.garvolix.mall.main.base.BaseSubscriber;
import com.garvolix.mall.main.impl.BaseHttpCallBack;
import com.garvolix.mall.main.model.BaseModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class OrderEvaluationModel extends BaseModel<List<OrderEvaluationModel.DataBean>> {
    public static void getOrderEvaluation(String orderNo, BaseHttpCallBack callBack) {
        BaseRetrofit.getApiService().getOrderEvaluation(orderNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(callBack));
    }

    /**
     * Each entry carries the item, product and SKU ids that EvaluationInfoModel.getEvaluationInfo
     * and CommentSuccessModel.sendEvaluation take, plus an int flag isEvaluation passed through as
     * received.
     */
    public static class DataBean {
        private int itemId;
        private int productId;
        private int productSkuId;
        private int isEvaluation;
        private String pic;
        private String title;
        public int getItemId() { return itemId; }
        public int getProductId() { return productId; }
        public int getProductSkuId() { return productSkuId; }
        public int getIsEvaluation() { return isEvaluation; }
        public String getPic() { return pic; }
        public String getTitle() { return title; }
    }
}
