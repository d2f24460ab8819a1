/*
 * String keys for LiveEventBus channels shared across the app; for example, DownloadAppManager
 * posts a download bean on APP_DOWNLOAD_INFO and NoticeAwardManager posts each winning notice on
 * NOTICE_WINNING_EVENT. A poster and its observers meet only when they use the same string value,
 * so the value matters, not the constant's name. Some constants' values differ from their names:
 * LOTTERY_RECORD_NUM carries the value LOTTERY_RECODE_NUM. ORDER_RECHARGE_STATUS_CHANGE shares its
 * value with BOOKING_COUNT_CHANGE. Callers should always go through these constants rather than
 * retyping the strings.
 */
package com.garvolix.mall.main.impl;

public interface EventType {
    /**
     * 通知登录失效，应用需要跳转到登录界面
     */
    String LOGIN_STATE_INVALID = "LOGIN_STATE_INVALID";
    /**
     * 登录成功
     */
    String LOGIN_SUCCESS = "LOGIN_SUCCESS";
    /**
     * 退出登录成功
     */
    String LOGOUT_SUCCESS = "LOGOUT_SUCCESS";
    /**
     * 微信登录回调
     */
    String WX_LOGIN_CALLBACK = "WX_LOGIN_CALLBACK";
    /**
     * 检测版本更新成功
     */
    String VERSION_CHECK_SUCCESS = "VERSION_CHECK_SUCCESS";
    /**
     * 首页Menu菜单更新成功
     */
    String HOME_MENU_MAIN_SECTION = "HOME_MENU_MAIN_SECTION";
    /**
     * 更换头像
     */
    String CHANGE_AVATAR = "CHANGE_AVATAR";
    /**
     * 更换昵称
     */
    String CHANGE_NICKNAME = "CHANGE_NICKNAME";
    /**
     * 购物车
     */
    String SHOP_CART_CHANGE = "SHOP_CART_CHANGE";
    /**
     * 搜索记录(第一页)
     */
    String SEARCH_HISTORY_NUM = "SEARCH_HISTORY_NUM";
    /**
     * 删除地址
     */
    String DELETE_ADDRESS = "DELETE_ADDRESS";
    /**
     * 地址编辑
     */
    String ADDRESS_EDIT = "ADDRESS_EDIT";
    /**
     * 更改地址
     */
    String CHANGE_ADDRESS = "CHANGE_ADDRESS";
    /**
     * 收藏数据清空
     */
    String COLLECT_CLEAR = "COLLECT_CLEAR";
    /**
     * 消息被阅读
     */
    String MSG_LIST_READ = "MSG_LIST_READ";
    /**
     * 消息未被阅读的数量
     */
    String MSG_NOREAD_NUM = "MSG_NOREAD_NUM";
    /**
     * 发票提交成功刷新列表
     */
    String INVOICE_SUBMIT = "INVOICE_SUBMIT";
    /**
     * 充话费 更新订单状态
     */
    String ORDER_RECHARGE_STATUS_CHANGE = "BOOKING_COUNT_CHANGE";
    /**
     * 微信支付成功
     */
    String WX_PAY_SUCCESS = "WX_PAY_SUCCESS";
    /**
     * paytm 支付
     */
    String PAYTM_RECHARGE_EVENT = "PAYTM_RECHARGE_EVENT";
    /**
     * 首页模块菜单更新
     */
    String HOME_MENU = "HOME_MENU";
    /**
     * 奖池信息
     */
    String NOTICE_WINNING_EVENT = "NOTICE_WINNING_EVENT";
    /**
     * 点击套装或者单个商品 订单以及购物车刷新数据
     */
    String ORDER_LIST_CHANGE = "ORDER_LIST_CHANGE";

    /**
     * 应用下载信息
     */
    String APP_DOWNLOAD_INFO = "APP_DOWNLOAD_INFO";

    /**
     * app 安装 卸载
     */
    String APP_INSTALL_UNINSTALL_EVENT = "APP_INSTALL_UNINSTALL_EVENT";


    /**
     * 截屏事件
     */
    String SCREEN_SHOT_EVENT = "SCREEN_SHOT_EVENT";

    /**
     * 更新反馈状态已读 首页不再显示小红点
     */
    String CLEAR_FEEDBACK_RED_HOT = "CLEAR_FEEDBACK_RED_HOT";

    /**
     * 用户填写了邀请码 重新更新我的页面的丰收任务id
     */
    String FILL_INVITE_SUCCESS = "FILL_INVITE_SUCCESS";


    /**
     * 中奖记录页面的 地址
     */
    String LOTTERY_RECORD_ADDRESS = "LOTTERY_RECORD_ADDRESS";

    /**
     * lottery_recode 刷新
     */
    String LOTTERY_RECORD_NUM = "LOTTERY_RECODE_NUM";

    /**
     * 瓜粒提现申请成功
     */
    String WITHDRAW_APPLY_SUCCESS = "WITHDRAW_APPLY_SUCCESS";

    /**
     * 瓜粒中奖记录 领奖之后跳转瓜分优惠券
     */
    String LOTTERY_RECODE_INDEX = "LOTTERY_RECODE_INDEX";

    /**
     * 充话费支付完成 绑定成功
     */
    String BIND_SUCCESS = "BIND_SUCCESS";

    /**
     * 取消充话费支付
     */
    String CANCEL_RECHARGE = "CANCEL_RECHARGE";

    /**
     * 客服聊天的最新消息id
     */
    String CUSTOMER_NEW_MSG_ID = "CUSTOMER_NEW_MSG_ID";

    /**
     * Same value as ORDER_RECHARGE_STATUS_CHANGE, so a post under either constant reaches
     * observers registered under both, and the two cannot be told apart by key alone. Changing one
     * value splits them into separate channels.
     */
    String BOOKING_COUNT_CHANGE = "BOOKING_COUNT_CHANGE";
}
