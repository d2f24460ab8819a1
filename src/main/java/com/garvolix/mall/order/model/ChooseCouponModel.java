/*
 * Fetches the coupon list for the checkout page and unwraps the result into two coupon lists. The
 * caller's loadView serves as both the spinner and the busy flag: chooseCoupon returns at once
 * while it is visible, shows it, and then sends one of two requests. Every outcome goes through
 * the wrapper from createCallback, which hides the view again. Only a successful result reaches
 * the caller's callback; failures become toasts. DataBean is the payload, holding an active list
 * and a useless list with their totals.
 */
package com.garvolix.mall.order.model;

import android.view.View;

import com.garvolix.mall.goods.model.CouponListModel;
import com.garvolix.mall.main.base.BaseRetrofit;
import com.garvolix.mall.main.base.BaseSubscriber;
import com.garvolix.mall.main.impl.BaseHttpCallBack;
import com.garvolix.mall.main.model.BaseModel;
import com.garvolix.mall.main.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求结算页面优惠券列表
 */

public class ChooseCouponModel extends BaseModel<ChooseCouponModel.DataBean> {


    /**
     * With a non-null goodList the request carries that JSON together with isReceive. With a null
     * goodList the request takes no arguments and isReceive is ignored.
     */
    public static void chooseCoupon(String goodList, int isReceive, final View loadView, final BaseHttpCallBack callBack) {
        // A visible loadView means a request is already running, so a second tap sends nothing
        // until the wrapper hides the view.
        if (loadView.getVisibility() == View.VISIBLE) return;
        loadView.setVisibility(View.VISIBLE);
        if (goodList != null) {
            try {
                // goodList must be one JSON object, not an array. It is wrapped in a one-element
                // JSONArray, so "{...}" is sent as "[{...}]".
                JSONObject jsonObject = new JSONObject(goodList);
                JSONArray jsonArray = new JSONArray();
                jsonArray.put(jsonObject);
                BaseRetrofit.getApiService()
                        .getOrderCoupon(jsonArray, isReceive)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseSubscriber(createCallback(loadView, callBack)));
            } catch (JSONException e) {
                e.printStackTrace();
                // A parse failure goes through the same wrapper so the loading view is hidden;
                // otherwise it would stay visible and block every later call.
                createCallback(loadView, callBack).onGetDataFailure(e.getMessage());
            }
        } else {
            BaseRetrofit.getApiService()
                    .getOrderCoupon()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber(createCallback(loadView, callBack)));
        }
    }

    /**
     * Each branch hides loadView before anything else. Only success is forwarded to callBack.
     * Failure and HTTP errors show a toast, and callBack never hears of them.
     */
    private static BaseHttpCallBack createCallback(final View loadView, final BaseHttpCallBack callBack) {
        return new BaseHttpCallBack() {
            @Override
            public void onGetDataSucceed(BaseModel model) {
                loadView.setVisibility(View.GONE);
                callBack.onGetDataSucceed(model);
            }

            @Override
            public void onGetDataFailure(String msg) {
                loadView.setVisibility(View.GONE);
                ToastUtil.showNetworkFailure(loadView.getContext());
            }

            @Override
            public void onHttpException(int errorCode, String errorMsg) {
                loadView.setVisibility(View.GONE);
                ToastUtil.showLoadFailure(loadView.getContext(), errorMsg);
            }
        };
    }

    /**
     * Coupons in active and useless share the item type used by the goods coupon list.
     */
    public static class DataBean {

        private List<CouponListModel.DataBean> active;

        private List<CouponListModel.DataBean> useless;

        /**
         * The two totals differ in type: uselessTotal is kept as text and activeTotal as an int.
         */
        private String uselessTotal;
        private int activeTotal;

        public int getActiveTotal() {
            return activeTotal;
        }

        public void setActiveTotal(int activeTotal) {
            this.activeTotal = activeTotal;
        }

        public String getUselessTotal() {
            return uselessTotal;
        }

        public void setUselessTotal(String uselessTotal) {
            this.uselessTotal = uselessTotal;
        }

        public List<CouponListModel.DataBean> getActive() {
            return active;
        }

        public void setActive(List<CouponListModel.DataBean> active) {
            this.active = active;
        }

        public List<CouponListModel.DataBean> getUseless() {
            return useless;
        }

        public void setUseless(List<CouponListModel.DataBean> useless) {
            this.useless = useless;
        }
    }
}
