/*
 * Screen contract that receives loaded models; overriding refresh-failure and HTTP-error handlers
 * is optional.
 */
package com.garvolix.mall.main.impl;

import com.garvolix.mall.main.model.BaseModel;

public interface BaseView {
    // 更新数据
    void updateData(BaseModel baseModel);
    // 下拉刷新失败
    default void onRefreshFailure(String str) {}
    // 请求失败
    default void onHttpException(int code, String str){};
}
