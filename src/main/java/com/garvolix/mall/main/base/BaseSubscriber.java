/*
 * Passes the result of an RxJava HTTP call on to a BaseHttpCallBack: a model with code 200 goes to
 * onGetDataSucceed, any other code to onHttpException, and a throwable's message to
 * onGetDataFailure. When a presenter was given, each path first hides its loading indicator and,
 * with a context too, shows a failure toast. Code 401 also posts LOGIN_STATE_INVALID on
 * LiveEventBus and clears the stored user info.
 */
package com.garvolix.mall.main.base;

import android.content.Context;

import com.garvolix.mall.main.impl.BaseHttpCallBack;
import com.garvolix.mall.main.model.BaseModel;
import com.garvolix.mall.main.presenter.BasePresenter;
import com.garvolix.mall.main.utils.ToastUtil;
import com.garvolix.mall.my.model.UserInfoModel;
import com.jeremyliao.liveeventbus.LiveEventBus;

public class BaseSubscriber<T extends BaseModel> extends BaseParentSubscriber<T> {

    private final BaseHttpCallBack mHttpCallback;
    private Context mContext;
    private BasePresenter mPresenter;

    /**
     * With this constructor the presenter and context stay null, so only the callback is told; no
     * loading or toast handling happens.
     */
    public BaseSubscriber(BaseHttpCallBack callback) {
        mHttpCallback = callback;
    }

    public BaseSubscriber(BaseHttpCallBack callback, BasePresenter presenter, Context context) {
        mHttpCallback = callback;
        mPresenter = presenter;
        mContext = context;
    }

    @Override
    public void onHttpException(int code, String e) {
        if (mPresenter != null) {
            mPresenter.hideLoading();
            if (mContext != null) {
                ToastUtil.showLoadFailure(mContext, e);
            }
        }
        if (mHttpCallback != null) {
            mHttpCallback.onHttpException(code, e);
        }
        if (code == 401) {
            LiveEventBus.get("LOGIN_STATE_INVALID").post("");
            UserInfoModel.setUserInfoBean(null);
        }
    }

    @Override
    public void onException(Throwable e) {
        if (mPresenter != null) {
            mPresenter.hideLoading();
            if (mContext != null) {
                ToastUtil.showNetworkFailure(mContext);
            }
        }
        if (mHttpCallback != null) {
            // getMessage() can be null, for example for an exception created without a message.
            mHttpCallback.onGetDataFailure(e.getMessage());
        }
    }

    @Override
    public void onNext(T t) {
        if (mPresenter != null) {
            mPresenter.hideLoading();
        }
        // Any non-200 code in a parsed response is handled as an HTTP error through
        // onHttpException, which also runs the 401 steps.
        if (t.getCode() != 200) {

            onHttpException(t.getCode(),t.getMessage());
            if (t.getCode() == 401){
                LiveEventBus.get("LOGIN_STATE_INVALID").post("");
                UserInfoModel.setUserInfoBean(null);
            }
        } else {
            if (mHttpCallback != null) {
                mHttpCallback.onGetDataSucceed(t);
            }
        }
    }
}
