/*
 * Loads the current user through UserInfoModel, which stores the user on code 200 before this
 * presenter's success handling runs. A 401 reply shows the page content and leaves the handling to
 * the view.
 */
package com.garvolix.mall.my.presenter;

import android.view.View;

import com.garvolix.mall.main.impl.BaseView;
import com.garvolix.mall.main.model.BaseModel;
import com.garvolix.mall.main.presenter.BasePresenter;
import com.garvolix.mall.my.model.UserInfoModel;

/**
 * 用户信息（个人中心、个人资料）。未登录(401)时显示页面内容并交给界面处理。
 */
public class UserInfoPresenter extends BasePresenter {

    public UserInfoPresenter(BaseView mView, View stateLayout, View succeedView) {
        super(mView, stateLayout, succeedView);
    }

    /**
     * 获取用户信息，成功时 UserInfoModel 会保存当前用户
     *
     * @param isRefresh 是否是刷新
     */
    public boolean getUserInfo(boolean isRefresh) {
        if (!isLoading()) {
            showLoading(isRefresh);
            // This presenter is the callback, so onGetDataSucceed or onHttpException receives the
            // result after UserInfoModel has stored it.
            UserInfoModel.getUserInfo(this);
        }
        return isLoading();
    }

    @Override
    protected void anewLoad(boolean isRefresh, int page) {
        getUserInfo(isRefresh);
    }

    @Override
    public void onGetDataSucceed(BaseModel baseModel) {
        updateState(baseModel);
        mView.updateData(baseModel);
    }

    @Override
    public void onHttpException(int code, String message) {
        // For 401 the content state is set and the view decides what to do; every other code uses
        // the base class handling.
        if (code == 401) {
            updateState(STATE_SUCCEED);
            mView.onHttpException(code, message);
        } else {
            super.onHttpException(code, message);
        }
    }
}
