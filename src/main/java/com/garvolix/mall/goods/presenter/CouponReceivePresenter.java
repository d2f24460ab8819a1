/*
 * Presenter for the coupon center of a goods item: it loads the item's coupon list and lets the
 * view claim single coupons. A list result comes back to this presenter's onGetDataSucceed and
 * reaches the view only when updateState accepts it. Claims pass this presenter along, so they go
 * through the same isLoading check as list loads.
 */
package com.garvolix.mall.goods.presenter;

import android.view.View;

import com.garvolix.mall.goods.model.CouponListModel;
import com.garvolix.mall.goods.model.CouponReceiveSuccessModel;
import com.garvolix.mall.main.impl.BaseHttpCallBack;
import com.garvolix.mall.main.impl.BaseView;
import com.garvolix.mall.main.model.BaseModel;
import com.garvolix.mall.main.presenter.BasePresenter;

/**
 * 内容页面:领券中心对应的 Presenter
 */
public class CouponReceivePresenter extends BasePresenter {
    /* 商品id */
    private int mGoodsId;

    public CouponReceivePresenter(BaseView view, View back, View refreshLayout) {
        super(view, back, refreshLayout);
    }

    /**
     * 从网络中获取商品列表优惠券
     *
     * @param id 商品id
     */
    public void getCouponList(int id) {
        if (!isLoading()) {
            // The id is stored only when a request actually starts, so anewLoad repeats the last
            // request that was sent.
            mGoodsId = id;
            showLoading();
            CouponListModel.getCouponList(id, this);
        }
    }

    public void receiveCoupon(int id, BaseHttpCallBack callBack){
        // The claim result goes to callBack, not to this presenter's onGetDataSucceed.
        CouponReceiveSuccessModel.receiveCoupon(succeedView.getContext(), id, this, callBack);
    }

    @Override
    protected void anewLoad(boolean isSwipeRefresh, int passivePosition) {
        getCouponList(mGoodsId);
    }

    @Override
    public void onGetDataSucceed(BaseModel data) {
        if (updateState(data)) {
            mView.updateData(data);
        }
    }
}
