/*
 * Presenter for the paged order list and the action buttons on it. getOrderList sends a status
 * filter and an offset taken from the adapter's item count. anewLoad repeats it with the stored
 * status. Action methods show loading and pass straight to OrderBtnModel with the caller's
 * callback.
 */
package com.garvolix.mall.order.presenter;

import android.view.View;

import com.garvolix.mall.R;
import com.garvolix.mall.main.impl.BaseHttpCallBack;
import com.garvolix.mall.main.impl.BaseView;
import com.garvolix.mall.main.model.BaseModel;
import com.garvolix.mall.main.presenter.BasePresenter;
import com.garvolix.mall.main.ui.adapter.BaseLoadMoreRecyclerAdapter;
import com.garvolix.mall.main.utils.ResourceUtils;
import com.garvolix.mall.order.model.OrderBtnModel;
import com.garvolix.mall.order.model.OrderListModel;

public class MyOrderPresenter extends BasePresenter {
    /**
     * Unlike page state, this is written even when a load is already running, so a later reload
     * uses the newest status.
     */
    private int mStatus;

    public MyOrderPresenter(BaseView baseView, View loadView, View emptyView, BaseLoadMoreRecyclerAdapter adapter) {
        super(baseView, loadView, emptyView, adapter);
        setEmptyIcon(R.mipmap.empty_order_list_img);
        setEmptyTitle(ResourceUtils.hcString(R.string.load_empty_orders));
    }

    @Override
    protected void anewLoad(boolean isRefresh, int page) {
        getOrderList(mStatus, page, isRefresh);
    }

    public boolean getOrderList(int status, int page, boolean isRefresh) {
        mStatus = status;
        if (!isLoading()) {
            showLoading(isRefresh, page);
            int orderId = 0;
            // Page 0 or no adapter sends 0. Otherwise the offset is the row count minus the
            // loading footer: 11 rows including the footer send 10. The local's name aside, it is
            // a count, not an id.
            if (mLoadMoreRvAdapter != null && page > 0) {
                //已加载的条目数，不包含加载中的View，故-1
                orderId = mLoadMoreRvAdapter.getItemCount() - 1;
            }
            OrderListModel.getOrderList(status, orderId, this);
        }
        return isLoading();
    }

    /**
     * Each action shows loading without checking isLoading, and its result goes to callBack, not
     * this presenter.
     */
    public void confirmReceive(int orderId, final BaseHttpCallBack callBack) {
        showLoading();
        OrderBtnModel.confirmReceive(orderId, callBack);
    }

    public void cancelOrder(int orderId, final BaseHttpCallBack callBack) {
        showLoading();
        OrderBtnModel.cancelOrder(orderId, callBack);
    }

    public void delOrder(int orderId, final BaseHttpCallBack callBack) {
        showLoading();
        OrderBtnModel.delOrder(orderId, callBack);
    }

    public void buyAgain(int orderId, final BaseHttpCallBack callBack) {
        showLoading();
        OrderBtnModel.buyAgain(orderId, callBack);
    }

    public void revokeCancelApply(int orderId, final BaseHttpCallBack callBack) {
        showLoading();
        OrderBtnModel.revokeCancelApply(orderId, callBack);
    }

    @Override
    public void onGetDataSucceed(BaseModel model) {
        // The view is updated even when updateState rejects the model, unlike the other presenters
        // here.
        updateState(model);
        mView.updateData(model);
    }
}
