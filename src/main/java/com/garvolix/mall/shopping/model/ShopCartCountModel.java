/*
 * Keeps a cart-count badge TextView up to date. initShopCartCount uses the count it is given, or
 * fetches the count from the server first when the given count is negative. The badge is then
 * filled and shown for positive counts and hidden otherwise.
 */
package com.garvolix.mall.shopping.model;

import android.view.View;
import android.widget.TextView;

import com.garvolix.mall.main.base.BaseRetrofit;
import com.garvolix.mall.main.base.BaseSubscriber;
import com.garvolix.mall.main.impl.BaseHttpCallBack;
import com.garvolix.mall.main.model.BaseModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class ShopCartCountModel extends BaseModel<ShopCartCountModel.DataBean> {


    /**
     * @param baseHttpCallBack 回掉
     */
    public static void getShopCartCount(BaseHttpCallBack baseHttpCallBack) {
        BaseRetrofit.getApiService().getCartCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(baseHttpCallBack));
    }

    /**
     * 初始化数量显示
     */
    public static void initShopCartCount(final TextView mShopCountTextView, int count) {
        if (count < 0) {
            // The cast needs the getCartCount response to arrive as a ShopCartCountModel; any
            // other type throws ClassCastException on the main thread.
            getShopCartCount(baseModel -> {
                ShopCartCountModel shopCountModel = (ShopCartCountModel) baseModel;
                initShopCart(mShopCountTextView, shopCountModel.getData().getCount());
            });
        } else {
            initShopCart(mShopCountTextView, count);
        }
    }

    private static void initShopCart(TextView mShopCountTextView, int count) {
        if (count > 0) {
            mShopCountTextView.setText(String.format("%s", count));
            mShopCountTextView.setVisibility(View.VISIBLE);
            // Two-digit counts get less side padding: 5 gets 10dp on each side and 12 gets 6dp,
            // while top and bottom stay at 4dp.
            int dp2px = AutoSizeUtils.dp2px(mShopCountTextView.getContext(), count > 9 ? 6 : 10);
            mShopCountTextView.setPadding(dp2px, AutoSizeUtils.dp2px(mShopCountTextView.getContext(), 4),
                    dp2px, AutoSizeUtils.dp2px(mShopCountTextView.getContext(), 4));
        } else {
            // A count of zero hides the badge instead of showing 0.
            mShopCountTextView.setVisibility(View.GONE);
        }
    }


    public static class DataBean {

        private int count;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
