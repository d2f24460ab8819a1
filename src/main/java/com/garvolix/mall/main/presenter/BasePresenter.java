/*
 * Adds load-more paging to the state presenter. A page index from the list becomes a request
 * through the subclass's two-argument anewLoad. End-of-list and failure signals from the base
 * class are forwarded to an optional BaseLoadMoreRecyclerAdapter.
 */
package com.garvolix.mall.main.presenter;

import android.view.View;

import com.garvolix.mall.main.impl.BaseView;
import com.garvolix.mall.main.ui.adapter.BaseLoadMoreRecyclerAdapter;

public abstract class BasePresenter extends BaseParentPresenter {

    protected BaseLoadMoreRecyclerAdapter mLoadMoreRvAdapter;/*上拉加载更多*/

    /*********************************************************************************/

    protected BasePresenter(BaseView mView, View stateLayout, View succeedView) {
        super(mView, stateLayout, succeedView);
    }

    protected BasePresenter(View stateLayout, View succeedView) {
        super(stateLayout, succeedView);
    }

    protected BasePresenter(BaseView mView, View stateLayout, View succeedView, BaseLoadMoreRecyclerAdapter adapter) {
        super(mView, stateLayout, succeedView);
        this.mLoadMoreRvAdapter=adapter;
    }

    protected abstract void anewLoad(boolean isRefresh, int page);

    /**
     * Stores the page first, so showLoading and the updateState overloads see a later page and
     * report through the adapter instead of changing the whole-screen state.
     */
    public void loadMoreData(int pageIndex) { // 上拉加载更多
        mPage = pageIndex;
        anewLoad(false, mPage);
    }

    public void setLoadMoreRvAdapter(BaseLoadMoreRecyclerAdapter loadMoreRvAdapter) {
        this.mLoadMoreRvAdapter = loadMoreRvAdapter;
    }

    /******************************BasePresenter 辅助 *********************************/

    @Override
    public void loadMoreFailure(int page) {
        // Both hooks do nothing until an adapter is supplied, either by constructor or by setter.
        if (mLoadMoreRvAdapter != null) {
            mLoadMoreRvAdapter.updateLoadMoreFailure();
        }
    }

    @Override
    public void onNoLoadMore(int page) {
        if (mLoadMoreRvAdapter != null) {
            mLoadMoreRvAdapter.updateNoLoadMore();
        }
    }

    @Override
    protected void anewLoad(boolean isRefresh) {
        // Refresh and error retry always restart from FIRST_PAGE.
        anewLoad(isRefresh, FIRST_PAGE);
    }
}
