/*
 * Fetches one page of a product's reviews and describes the result: the review rows, plus the
 * category titles whose type values select a category on the next request. Rows reuse
 * GoodsInfoModel's InfoBean, the same type the product detail response carries, so CommentAdapter
 * can show either.
 */
package com.garvolix.mall.goods.model;

import com.garvolix.mall.main.base.BaseRetrofit;
import com.garvolix.mall.main.base.BaseSubscriber;
import com.garvolix.mall.main.impl.BaseHttpCallBack;
import com.garvolix.mall.main.model.BaseModel;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 商品评论列表
 */
public class GoodEvalutionModel extends BaseModel<GoodEvalutionModel.DataBean> {

    /**
     * 一页 20 条
     *
     * @param type 评论分类(titles 中的 type)
     * @param id   已加载的最后一条评论 id, 0 为第一页
     */
    public static void getEvaluationList(int productId, int type, int id, BaseHttpCallBack callBack) {
        // The page size 20 is fixed in this call, not passed in. A caller can compare the returned
        // list size with 20 to tell whether a full page came back.
        BaseRetrofit.getApiService().getEvaluationList(productId, type, id, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(callBack));
    }

    public static class DataBean {
        private List<GoodsInfoModel.DataBean.CommentBean.InfoBean> list;
        private List<TitlesBean> titles;

        public List<GoodsInfoModel.DataBean.CommentBean.InfoBean> getList() { return list; }
        public List<TitlesBean> getTitles() { return titles; }

        public static class TitlesBean {
            private String title;
            private int type;

            public String getTitle() { return title; }
            public int getType() { return type; }
        }
    }
}
