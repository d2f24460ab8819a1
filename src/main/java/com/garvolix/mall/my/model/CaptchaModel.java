/*
 * Requests a verification code from the server, using a captcha token and the user's typed answer,
 * while driving an optional loading view. The view also serves as a busy flag: when it is visible,
 * the call returns early. Each of the three overridden handlers hides the view again on the main
 * thread. Both error handlers also show an image toast carrying the error text.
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

public class CaptchaModel extends BaseModel<CaptchaModel.DataBean> {

    public static class DataBean {
        private String code;                    //验证码
        private int length;                     //验证码长度
        private int timeLeft;                   //有效时间

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public int getLength() {
            return length;
        }

        public void setLength(int length) {
            this.length = length;
        }

        public int getTimeLeft() {
            return timeLeft;
        }

        public void setTimeLeft(int timeLeft) {
            this.timeLeft = timeLeft;
        }
    }

    /**
     * @param mProgressLoading 加载圈, 可为空
     * @param mContext         上下文
     * @param token            图形验证码标记
     * @param captcha          用户输入的验证码
     * @param type             验证码类型
     * @param callBack         返回
     */
    public static void getCaptcha(View mProgressLoading, Context mContext, String token, String captcha, String type, BaseHttpCallBack callBack) {
        if (mProgressLoading != null) {
            // While a request is in flight the view is visible, so a second call returns here
            // without sending a request or calling the callback. With a null view there is no such
            // guard.
            if (mProgressLoading.getVisibility() == View.VISIBLE) return;
            mProgressLoading.setVisibility(View.VISIBLE);
        }
        BaseRetrofit.getApiService().getCaptcha(token, captcha, type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<CaptchaModel>(callBack) {
            public void onNext(CaptchaModel entity) {
                super.onNext(entity);
                // super.onNext runs first, so its effects happen before the view is hidden. No
                // toast is shown on this path, whatever code the response holds.
                if (mProgressLoading != null) mProgressLoading.setVisibility(View.GONE);
            }

            @Override
            public void onHttpException(int code, String message) {
                super.onHttpException(code, message);
                if (mProgressLoading != null) mProgressLoading.setVisibility(View.GONE);
                // 90 dp is converted to pixels for the current screen, for example 180 px at
                // density 2.0, before being passed to the toast helper.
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
