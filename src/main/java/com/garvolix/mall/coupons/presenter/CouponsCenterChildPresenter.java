/*
 * Loads paged coupon lists for one category. getInfo starts a request only when none is running,
 * the model reports back to this presenter, and accepted data is passed to the view.
 */
package com.garvolix.mall.coupons.presenter;

import android.view.View;

import com.garvolix.mall.coupons.model.CouponsCenterChildModel;
import com.garvolix.mall.main.impl.BaseView;
import com.garvolix.mall.main.model.BaseModel;
import com.garvolix.mall.main.presenter.BasePresenter;

public class CouponsCenterChildPresenter extends BasePresenter {

    private int mCartId;

    public CouponsCenterChildPresenter(BaseView view, View content, View emptyView) {
        super(view, content, emptyView);
    }

    public void getInfo(int cartId, int page, boolean isLade) {
        if (!isLoading()) {
            // The category is stored so anewLoad can repeat the request for another page without
            // being given it again.
            mCartId = cartId;
            showLoading(isLade, page);
            CouponsCenterChildModel.getCouponsCenterChildList(cartId, page, this);
        }
    }

    @Override
    protected void anewLoad(boolean isLoadMore, int page) {
        getInfo(mCartId, page, isLoadMore);
    }

    @Override
    public void onGetDataSucceed(BaseModel model) {
        // Only when updateState, given the inherited mPage, returns true does the view receive the
        // data.
        if (updateState(model, mPage)) {
            //如果需要无数据界面，自行加以改动
            mView.updateData(model);
        }
    }
}
