/*
 * Loads pages of product comments by product id and comment type, and keeps the last request's
 * arguments so anewLoad can repeat it. Paging uses a cursor: after a non-empty page, mId becomes
 * the id of that page's last comment, so a repeat continues after it. A page reaches the view
 * through updateData only when updateState accepts its list.
 */
package com.garvolix.mall.goods.presenter;

import android.view.View;

import com.garvolix.mall.goods.model.GoodEvalutionModel;
import com.garvolix.mall.goods.model.GoodsInfoModel;
import com.garvolix.mall.main.impl.BaseView;
import com.garvolix.mall.main.model.BaseModel;
import com.garvolix.mall.main.presenter.BasePresenter;
import com.garvolix.mall.main.ui.adapter.BaseLoadMoreRecyclerAdapter;

/**
 * 内容页面：评论页面对应的 presenter
 */
public class GoodEvalutionPresenter extends BasePresenter {
    /* 商品id */
    private int mProductId;
    /* 上次获取列表传递参数的type */
    private int mType;
    /* 上次获取列表传递参数的mId */
    private int mId;

    public GoodEvalutionPresenter(BaseView view, View back, View refreshLayout, BaseLoadMoreRecyclerAdapter rvAdapter) {
        super(view, back, refreshLayout, rvAdapter);
    }

    /**
     * 从网络中获取评论数据，通过 updateData(BaseModel data) 更新数据
     *
     * @param productId     商品id
     * @param type          评论类型
     * @param id            获取上一次获取评论数据中的最后一个 id
     * @param isRefresh     是否刷新
     * @param passivePosition 被动请求时传入需要刷新的 position
     * @return 是否正在获取数据
     */
    public boolean getEvaluationList(int productId, int type, int id, boolean isRefresh, int passivePosition) {
        // While a load is running, the call is ignored and the stored arguments stay as they were.
        if (!isLoading()) {
            mProductId = productId;
            mType = type;
            mId = id;
            showLoading(isRefresh, passivePosition);
            GoodEvalutionModel.getEvaluationList(productId, type, id, this);
        }
        // Returns the loading state after the call, whether this call started the request or one
        // was already running.
        return isLoading();
    }

    @Override
    protected void anewLoad(boolean isSwipeRefresh, int passivePosition) {
        // Retries with isRefresh false and the stored cursor, which by now may point past the last
        // page received.
        getEvaluationList(mProductId, mType, mId, false, passivePosition);
    }

    @Override
    public void onGetDataSucceed(BaseModel data) {
        GoodEvalutionModel dataModel = (GoodEvalutionModel) data;
        if (updateState(dataModel.getData().getList())) {
            // An empty page leaves the cursor as it was; for example, 57 stays 57, so a later load
            // asks from the same point again.
            if (!dataModel.getData().getList().isEmpty()) {
                // The cast assumes every list element is an InfoBean; any other type would throw
                // ClassCastException here.
                mId = ((GoodsInfoModel.DataBean.CommentBean.InfoBean) dataModel.getData().getList()
                        .get(dataModel.getData().getList().size() - 1)).getId();
            }
            mView.updateData(data);
        }
    }
}
