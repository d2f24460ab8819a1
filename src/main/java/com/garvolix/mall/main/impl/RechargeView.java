/*
 * View contract for a recharge flow, adding to BaseView a success and a failure callback for
 * creating the order and for reporting the recharge result.
 */
package com.garvolix.mall.main.impl;

import com.garvolix.mall.main.model.RechargeCallbackModel;
import com.garvolix.mall.main.model.RechargeGoModel;

public interface RechargeView extends BaseView {

    // 订单生成成功
    void onRechargeGoSuccess(RechargeGoModel rechargeGoModel);

    // 订单生成失败
    void onRechargeGoFailure(int code, String message);

    // 充值结果回调成功
    void onRechargeCallbackSuccess(RechargeCallbackModel rechargeCallbackModel);

    // 充值结果回调失败
    void onRechargeCallbackFailure(int code, String message);
}
