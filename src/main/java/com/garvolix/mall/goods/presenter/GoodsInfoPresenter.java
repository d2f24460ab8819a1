/*
 * Loads a product's details by goods id and sku id, and registers back-in-stock notices. Detail
 * loads store their ids for anewLoad and reach the view only when updateState accepts the result.
 * A detail call made while loading stops any pull-to-refresh animation instead of sending a second
 * request. The stock notice calls the API directly and shows a confirmation toast on success; its
 * subscriber is also given this presenter and the context.
 */
package com.garvolix.mall.goods.presenter;

import android.view.View;

import com.garvolix.mall.R;
import com.garvolix.mall.goods.model.GoodsInfoModel;
import com.garvolix.mall.main.base.BaseRetrofit;
import com.garvolix.mall.main.base.BaseSubscriber;
import com.garvolix.mall.main.impl.BaseView;
import com.garvolix.mall.main.model.BaseModel;
import com.garvolix.mall.main.presenter.BasePresenter;
import com.garvolix.mall.main.utils.ResourceUtils;
import com.garvolix.mall.main.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 内容页面对应的 presenter
 */
public class GoodsInfoPresenter extends BasePresenter {
    /* 上次获取商品详细资料的 商品id*/
    private int mGoodsId;
    /* 上次获取商品详细资料的 规格id*/
    private int mSkuId;

    public GoodsInfoPresenter(BaseView view, View backLayout, View refreshLayout) {
        super(view, backLayout, refreshLayout);
    }

    /**
     * 从网络中获取商品的详细资料，通过 updateData(BaseModel data) 更新数据
     *
     * @param goodsId 商品id
     * @param skuId   规格id
     */
    public void getGoodsInfo(boolean useDialog, int goodsId, int skuId) {
        if (!isLoading()) {
            mGoodsId = goodsId;
            mSkuId = skuId;
            // useDialog picks the style of loading indicator; anewLoad passes isSwipeRefresh here.
            showLoading(useDialog);
            GoodsInfoModel.getGoodsInfo(goodsId, skuId, this);
        } else {
            // No request is started on this path, so nothing else would end a refresh gesture
            // begun while loading; this call ends it.
            if (mSmartRefreshLayout != null) {
                mSmartRefreshLayout.finishRefresh();
            }
        }
    }


    public void setStockNotify(int goodsId, int skuId) {
        if (!isLoading()) {
            showLoading();
            // This request bypasses GoodsInfoModel and onGetDataSucceed; the view is not updated,
            // only the toast is shown.
            BaseRetrofit.getApiService().inStockNotify(goodsId, skuId).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber(data -> {
                ToastUtil.showToastByIOS(succeedView.getContext(), ResourceUtils.hcString(R.string.sold_out_notice_setting));
            }, this, succeedView.getContext()));
        }
    }

    @Override
    protected void anewLoad(boolean isSwipeRefresh, int passivePosition) {
        // Repeats the last detail request with the stored goods and sku ids.
        getGoodsInfo(isSwipeRefresh, mGoodsId, mSkuId);
    }

    @Override
    public void onGetDataSucceed(BaseModel data) {
        if (updateState(data)) {
            mView.updateData(data);
        }
    }
}
