/*
 * Result hooks for one request: success receives the parsed model, and the failure hooks default
 * to doing nothing.
 */
package com.garvolix.mall.main.impl;

import com.garvolix.mall.main.model.BaseModel;

public interface BaseHttpCallBack {
    // 数据获取成功
    void onGetDataSucceed(BaseModel baseModel);
    // 数据获取失败
    default void onGetDataFailure(String msg){};
    // 网络请求异常
    default void onHttpException(int code, String msg){};
}
