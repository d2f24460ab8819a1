/*
 * Recharge callbacks where only onRechargeSuccess must be implemented; failure, HTTP-exception and
 * data-refresh notifications default to doing nothing.
 */
package com.garvolix.mall.main.impl;

import com.garvolix.mall.main.model.BaseModel;

public interface RechargeManagerCallback {
    /**
     * 刷新失败 错误信息
     * @param message
     */
    default void onRefreshFailure(String message) {
    }

    /**
     * http异常
     * @param message
     */
    default void onHttpException(String message) {
    }

    /**
     * 支付成功
     */
    void onRechargeSuccess();

    /**
     * 刷新数据
     */
    default void onDataUpdate(BaseModel model) {
    }
}
