/*
 * Presenter for posting an order review. It forwards multipart form parts to CommentSuccessModel
 * while using the base presenter's loading state to block double submission.
 */
package com.garvolix.mall.order.presenter;

import android.view.View;

import com.garvolix.mall.main.impl.BaseHttpCallBack;
import com.garvolix.mall.main.impl.BaseView;
import com.garvolix.mall.main.model.BaseModel;
import com.garvolix.mall.main.presenter.BasePresenter;
import com.garvolix.mall.order.model.CommentSuccessModel;

import java.util.List;

import okhttp3.MultipartBody;

/**
 * 发表评论
 */

public class CommentOnPresenter extends BasePresenter {

    public CommentOnPresenter(BaseView baseView, View loadView, View emptyView) {
        super(baseView, loadView, emptyView);
    }

    /**
     * Left empty, so a retry from the base presenter sends nothing; the form must be submitted
     * again.
     */
    @Override
    protected void anewLoad(boolean isRefresh, int page) {

    }

    public void sendEvaluation(MultipartBody.Part orderId, MultipartBody.Part summary,
                               MultipartBody.Part goodsScore, MultipartBody.Part logisticsScore,
                               MultipartBody.Part serviceScore, MultipartBody.Part isAnonymous,
                               List<MultipartBody.Part> photoList, BaseHttpCallBack callBack) {
        // Returns while a post is in progress. Nothing in this class clears the loading state, so
        // the result handling decides when another post is allowed.
        if (isLoading()) return;
        showLoading();
        // The result goes to the caller's callBack, not to this presenter. This presenter's
        // onGetDataSucceed runs only if the presenter itself is passed as callBack.
        CommentSuccessModel.sendEvaluation(orderId, summary, goodsScore, logisticsScore,
                serviceScore, isAnonymous, photoList, callBack);
    }

    @Override
    public void onGetDataSucceed(BaseModel model) {
        // The view is updated only when updateState accepts the model.
        if (updateState(model)) {
            mView.updateData(model);
        }
    }

}
