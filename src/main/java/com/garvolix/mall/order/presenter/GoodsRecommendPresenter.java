/*
 * Loads pages of recommended goods into a load-more list. getRecommend starts a request only when
 * idle, and it remembers the type so that anewLoad can repeat the request with the same type for
 * another page. Results come back to this presenter and reach the view only when updateState
 * accepts them.
 */
package com.garvolix.mall.order.presenter;

import android.view.View;

import com.garvolix.mall.main.impl.BaseView;
import com.garvolix.mall.main.model.BaseModel;
import com.garvolix.mall.main.presenter.BasePresenter;
import com.garvolix.mall.main.ui.adapter.BaseLoadMoreRecyclerAdapter;
import com.garvolix.mall.order.model.GoodsRecommendModel;

public class GoodsRecommendPresenter extends BasePresenter {

    /**
     * Set only when a request actually starts, so a call made while busy does not change what a
     * reload asks for.
     */
    private int mType;

    public GoodsRecommendPresenter(BaseView baseView, View loadView, View emptyView, BaseLoadMoreRecyclerAdapter adapter) {
        super(baseView, loadView, emptyView, adapter);
    }

    @Override
    protected void anewLoad(boolean isRefresh, int page) {
        getRecommend(page, mType, isRefresh);
    }

    /**
     * The return value is isLoading() read after the attempt, whether this call started the
     * request or one was already running.
     */
    public boolean getRecommend(int page, int type, boolean isRefresh) {
        if (!isLoading()) {
            mType = type;
            showLoading(isRefresh, page);
            GoodsRecommendModel.getRecommend(page, type, this);
        }
        return isLoading();
    }

    @Override
    public void onGetDataSucceed(BaseModel model) {
        if (updateState(model)) {
            mView.updateData(model);
        }
    }

}
