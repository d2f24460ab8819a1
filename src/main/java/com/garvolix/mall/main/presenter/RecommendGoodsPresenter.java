/*
 * Fetches recommended goods page by page and echoes back the server's identify token with each
 * request. It has no state or load-more layouts of its own.
 */
package com.garvolix.mall.main.presenter;

import com.garvolix.mall.main.impl.BaseView;
import com.garvolix.mall.main.model.BaseModel;
import com.garvolix.mall.main.model.RecommendGoodsModel;

public class RecommendGoodsPresenter extends BasePresenter {

    /**
     * Starts empty and is replaced by the identify value from each successful response, then sent
     * with the next request.
     */
    private String mIdentify = "";
    private int mType;
    private int mValue;

    public RecommendGoodsPresenter(BaseView baseView) {
        super(baseView, null, null);
    }


    public void getRecommendList(int page, int type, int value) {
        mType = type;
        mValue = value;
        RecommendGoodsModel.getRecommendList(page, type, value, mIdentify, RecommendGoodsPresenter.this);
    }

    @Override
    protected void anewLoad(boolean isRefresh, int index) {
        // The retry index is used as the page number, together with the last type and value
        // requested.
        getRecommendList(index, mType, mValue);
    }

    @Override
    public void onGetDataSucceed(BaseModel value) {
        // A response of another model type is still forwarded to the view, but it leaves the state
        // and the identify token unchanged.
        if (value instanceof RecommendGoodsModel) {
            RecommendGoodsModel recommendGoodsModel = (RecommendGoodsModel) value;
            updateState(recommendGoodsModel.getData().getList());
            mIdentify = recommendGoodsModel.getData().getIdentify();
        }
        mView.updateData(value);
    }
}
