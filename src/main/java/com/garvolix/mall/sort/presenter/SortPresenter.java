/*
 * Presenter for the sort screen. It starts the column-list request through ColumnListModel,
 * passing itself as the callback, and hands the result to the bound view. The search-banner
 * request goes straight to the model with the caller's own callback, so it does not touch the
 * loading state.
 */
package com.garvolix.mall.sort.presenter;

import android.view.View;

import com.garvolix.mall.main.impl.BaseHttpCallBack;
import com.garvolix.mall.main.impl.BaseView;
import com.garvolix.mall.main.model.BaseModel;
import com.garvolix.mall.main.model.SearchBannerModel;
import com.garvolix.mall.main.presenter.BasePresenter;
import com.garvolix.mall.sort.model.ColumnListModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SortPresenter extends BasePresenter {

    public SortPresenter(BaseView baseView, View mStateLayout, View emptyText, SmartRefreshLayout smartRefreshLayout) {
        super(baseView, mStateLayout, emptyText);
        setSmartRefreshLayout(smartRefreshLayout);
    }

    /**
     * 获取栏目列表
     */
    public void getColumnList() {
        // Skips the request while one is already loading, so repeated refreshes or reload taps do
        // not stack requests.
        if (!isLoading()) {
            showLoading();
            ColumnListModel.getColumnList(this);
        }
    }

    public void searchBanner(BaseHttpCallBack callBack) {
        SearchBannerModel.searchBanner(callBack);
    }

    @Override
    protected void anewLoad(boolean isClick, int loadType) {
        // isClick and loadType are ignored, so every reload is a fresh column-list fetch.
        getColumnList();
    }

    @Override
    public void onGetDataSucceed(BaseModel baseModel) {
        // The view is updated only when updateState returns true; otherwise the view is left as it
        // was.
        if (updateState(baseModel)) {
            mView.updateData(baseModel);
        }
    }
}
