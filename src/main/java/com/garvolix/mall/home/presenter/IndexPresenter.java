/*
 * Loads the home page through HomeModel and passes each result to the view after updating the page
 * state.
 */
package com.garvolix.mall.home.presenter;

import android.view.View;

import com.garvolix.mall.home.model.HomeModel;
import com.garvolix.mall.main.impl.BaseView;
import com.garvolix.mall.main.model.BaseModel;
import com.garvolix.mall.main.presenter.BasePresenter;

/**
 * 首页数据的加载与页面状态
 */
public class IndexPresenter extends BasePresenter {

    public IndexPresenter(BaseView view, View stateLayout, View succeedView) {
        super(view, stateLayout, succeedView);
    }

    public boolean getIndex(boolean isRefresh) {
        // Skips a new request while one is pending. The return value reports whether a load is in
        // progress after the call.
        if (!isLoading()) {
            showLoading(isRefresh);
            HomeModel.getIndex(this);
        }
        return isLoading();
    }

    @Override
    protected void anewLoad(boolean isRefresh, int page) {
        // page is ignored because the home data comes from a single request.
        getIndex(isRefresh);
    }

    @Override
    public void onGetDataSucceed(BaseModel baseModel) {
        // The state is updated before the view receives the data.
        updateState(baseModel);
        mView.updateData(baseModel);
    }
}
