/*
 * Loads the lottery configuration for a screen that has empty and loading views but no list
 * adapter. The view gets the result only when updateState accepts it, and reloads ignore paging
 * and fetch the whole configuration again.
 */
package com.garvolix.mall.lottery.presenter;

import android.view.View;

import com.garvolix.mall.lottery.model.LotteryModel;
import com.garvolix.mall.main.impl.BaseView;
import com.garvolix.mall.main.model.BaseModel;
import com.garvolix.mall.main.presenter.BasePresenter;

public class LotteryPresenter extends BasePresenter {
    public LotteryPresenter(BaseView view, View emptyView, View loadingView) {
        super(view, emptyView, loadingView);
    }

    @Override
    protected void anewLoad(boolean loadOrLoadMore, int page) {
        getLotteryConfig();
    }

    public void getLotteryConfig() {
        // A request that is already running blocks a duplicate.
        if (isLoading()) return;
        showLoading();
        LotteryModel.getLotteryConfig(this);
    }

    @Override
    public void onGetDataSucceed(BaseModel model) {
        if (updateState(model)){
            mView.updateData(model);
        }
    }
}
