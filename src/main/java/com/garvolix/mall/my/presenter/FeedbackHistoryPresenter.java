/*
 * Loads the feedback history for one device uuid through BasePresenter. getFeedbackHistory
 * remembers the uuid and starts the request. anewLoad repeats it with that uuid, and
 * onGetDataSucceed sets the state and passes the model to the view.
 */
package com.garvolix.mall.my.presenter;

import android.view.View;

import com.garvolix.mall.main.base.BaseRetrofit;
import com.garvolix.mall.main.base.BaseSubscriber;
import com.garvolix.mall.main.impl.BaseView;
import com.garvolix.mall.main.model.BaseModel;
import com.garvolix.mall.main.presenter.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.garvolix.mall.R;
import com.garvolix.mall.main.utils.ResourceUtils;

/**
 * 意见反馈历史（按设备 uuid 查询）
 */
public class FeedbackHistoryPresenter extends BasePresenter {
    /**
     * This is null until the first call that starts a request.
     */
    private String mUuid;

    public FeedbackHistoryPresenter(BaseView mView, View stateLayout, View succeedView) {
        super(mView, stateLayout, succeedView);
        setEmptyIcon(R.mipmap.empty_nor_img);
        setEmptyTitle(ResourceUtils.hcString(R.string.load_empty));
    }

    public boolean getFeedbackHistory(String uuid, boolean isRefresh) {
        if (!isLoading()) {
            // The uuid is stored only when a request actually starts, so a dropped call does not
            // change what a reload sends.
            mUuid = uuid;
            showLoading(isRefresh);
            BaseRetrofit.getApiService()
                    .getFeedBack(uuid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber(this));
        }
        return isLoading();
    }

    @Override
    protected void anewLoad(boolean isRefresh, int page) {
        // The page argument is ignored, because the history is fetched in one request.
        getFeedbackHistory(mUuid, isRefresh);
    }

    @Override
    public void onGetDataSucceed(BaseModel baseModel) {
        updateState(baseModel);
        mView.updateData(baseModel);
    }
}
