/*
 * Fetches an image captcha and its token, using the same optional loading-view guard as
 * CaptchaModel. Unlike that class, it checks the response code itself. Only a code of 200 is
 * passed to super.onNext. Any other code is routed into this subscriber's own HTTP error handler,
 * which hides the view and shows a failure toast with the server message.
 */
package com.garvolix.mall.my.model;

import android.content.Context;
import android.view.View;

import com.garvolix.mall.R;
import com.garvolix.mall.main.base.BaseRetrofit;
import com.garvolix.mall.main.base.BaseSubscriber;
import com.garvolix.mall.main.impl.BaseHttpCallBack;
import com.garvolix.mall.main.model.BaseModel;
import com.garvolix.mall.main.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class ImageCaptchaModel extends BaseModel<ImageCaptchaModel.DataBean> {

    public static class DataBean {
        private String image;                        //图形验证码
        private String token;                        //验证码标记

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }

    /**
     * @param mProgressLoading 加载圈, 可为空
     * @param mContext         上下文
     * @param callBack         返回
     */
    public static void getImageCaptcha(View mProgressLoading, Context mContext, BaseHttpCallBack callBack) {
        if (mProgressLoading != null) {
            // A visible view means a request is pending, so the call returns without contacting
            // the server or the callback.
            if (mProgressLoading.getVisibility() == View.VISIBLE) return;
            mProgressLoading.setVisibility(View.VISIBLE);
        }
        BaseRetrofit.getApiService().getImageCaptcha(620, 200).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<ImageCaptchaModel>(callBack) {
            public void onNext(ImageCaptchaModel entity) {
                if (entity.getCode() == 200) {
                    super.onNext(entity);
                } else {
                    // This calls the override below rather than BaseSubscriber's method directly.
                    // As a result, a non-200 body gets the same toast as a transport-level HTTP
                    // error; for example, code 500 with a message shows that message.
                    onHttpException(entity.code, entity.message);
                }
                // This runs on both branches. On the error branch, onHttpException has already
                // hidden the view.
                if (mProgressLoading != null) mProgressLoading.setVisibility(View.GONE);
            }

            @Override
            public void onHttpException(int code, String message) {
                super.onHttpException(code, message);
                if (mProgressLoading != null) mProgressLoading.setVisibility(View.GONE);
                ToastUtil.showImageToast(mContext, AutoSizeUtils.dp2px(mContext, 90), R.mipmap.captcha_failure_toast_img, message);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mProgressLoading != null) mProgressLoading.setVisibility(View.GONE);
                ToastUtil.showImageToast(mContext, AutoSizeUtils.dp2px(mContext, 90), R.mipmap.captcha_failure_toast_img, e.getLocalizedMessage());
            }
        });
    }
}
