/*
 * Presenter for one pre-sale tab's paged goods list. It starts page requests through
 * PreSaleChildModel and remembers the category, so the base class can retry through anewLoad.
 * Successful results go to the view. The constructor turns the state view's empty-title and
 * error-hint text white.
 */
package com.garvolix.mall.preSale.presenter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.garvolix.mall.R;
import com.garvolix.mall.main.impl.BaseView;
import com.garvolix.mall.main.model.BaseModel;
import com.garvolix.mall.main.presenter.BasePresenter;
import com.garvolix.mall.main.ui.adapter.BaseLoadMoreRecyclerAdapter;
import com.garvolix.mall.preSale.model.PreSaleChildModel;

public class PreSaleChildPresenter extends BasePresenter {

    private int mId;

    public PreSaleChildPresenter(BaseView mView, View stateView, View successView, BaseLoadMoreRecyclerAdapter loadMoreRvAdapter) {
        super(mView, stateView, successView, loadMoreRvAdapter);
        TextView tv0 = stateView.findViewById(R.id.include_empty_tv_title);
        tv0.setTextColor(Color.WHITE);

        TextView tv1 = stateView.findViewById(R.id.include_error_tv_hint);
        tv1.setTextColor(Color.WHITE);
    }

    /**
     * Does nothing while a request is in flight, so a repeated trigger starts no second load. The
     * id is stored before the call so that anewLoad repeats the same category.
     */
    public void getPreSaleChildList(int id, boolean isRefresh, int pageIndex) {
        if (!isLoading()) {
            showLoading(isRefresh, pageIndex);
            mId = id;
            PreSaleChildModel.getPreSaleChildInfo(id, pageIndex, this);
        }
    }

    @Override
    protected void anewLoad(boolean isRefresh, int pageIndex) {
        getPreSaleChildList(mId, isRefresh, pageIndex);
    }

    @Override
    public void onGetDataSucceed(BaseModel info) {
        if (updateState(info)) {
            mView.updateData(info);
        }
    }

}
