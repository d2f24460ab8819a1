/*
 * Adds a product to the shopping cart through the API and manages a loading view supplied by the
 * caller around the request. The loading view's visibility doubles as an in-flight flag. It is
 * shown before the request and hidden again on success, on an HTTP error and on failure, so every
 * path must hide it or later adds are ignored. Only a successful response reaches the caller's
 * callback; errors end in a toast.
 */
package com.garvolix.mall.shopping.model;

import android.view.View;

import com.garvolix.mall.R;
import com.garvolix.mall.main.base.BaseRetrofit;
import com.garvolix.mall.main.base.BaseSubscriber;
import com.garvolix.mall.main.impl.BaseHttpCallBack;
import com.garvolix.mall.main.model.BaseModel;
import com.garvolix.mall.main.utils.ResourceUtils;
import com.garvolix.mall.main.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class ShopCartAddModel extends BaseModel<ShopCartAddModel.DataBean> {

    /**
     * @param mLoading       判断加载 loading框
     * @param id             商品id
     * @param spuId          商品规格id
     * @param number         商品数量
     * @param promotionId    促销活动id
     * @param baseHttpCallBack 回掉
     */
    public static void addShopCart(final View mLoading, int id, int spuId, int number, int promotionId, final BaseHttpCallBack baseHttpCallBack) {
        // A visible loading view means a request is already running, so a repeated tap sends
        // nothing and the caller's callback is not called.
        if (mLoading.getVisibility() == View.VISIBLE) return;
        mLoading.setVisibility(View.VISIBLE);
        // The request runs on an IO thread and results come back on the main thread, which the
        // view and toast calls in the handlers need.
        BaseRetrofit.getApiService().addShopCar(id, spuId, number, promotionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(new BaseHttpCallBack() {
                    @Override
                    public void onGetDataSucceed(BaseModel baseModel) {
                        // The caller's callback runs before the loading view is hidden and the
                        // success toast with the add-to-cart image appears.
                        baseHttpCallBack.onGetDataSucceed(baseModel);
                        mLoading.setVisibility(View.GONE);
                        ToastUtil.showImageToast(mLoading.getContext(), AutoSizeUtils.dp2px(mLoading.getContext(), 90),
                                R.mipmap.toast_add_shopcart, ResourceUtils.hcString(R.string.shopping_add_tips));
                    }

                    @Override
                    public void onHttpException(int errCode, String errInfo) {
                        mLoading.setVisibility(View.GONE);
                        ToastUtil.showImageToast(mLoading.getContext(), AutoSizeUtils.dp2px(mLoading.getContext(), 90),
                                R.mipmap.toast_load_failure_img, errInfo);
                    }

                    @Override
                    public void onGetDataFailure(String msg) {
                        mLoading.setVisibility(View.GONE);
                        ToastUtil.showNetworkFailure(mLoading.getContext());
                    }
                }));
    }

    /**
     * Payload of the add response, holding the totalCount value read from the server reply.
     */
    public static class DataBean {

        private int totalCount;

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }
    }
}
