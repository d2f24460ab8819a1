/*
 * Key strings under which shared data such as user, account, host, update packet and prompt timing
 * is saved and read back. The stored key is the string value, not the constant name, so changing a
 * value leaves data saved under the old key unread.
 */
package com.garvolix.mall.main.constants;

/**
 * effect : 共享数据key
 */
public interface SpType {
    String USER_INFO_KEY = "SMALL_USER_INFO_KEY";
    String ACCOUNT_INFO_KEY = "SMALL_ACCOUNT_INFO_KEY";
    String HOME_INFO_KEY = "HOME_INFO_KEY";
    String AGREE_PROTOCOL = "AGREE_PROTOCOL";
    String SAVE_LAST_OPEN_PUSH_SETTING_DAY = "SAVE_LAST_OPEN_PUSH_SETTING_DAY";
    String SAVE_LAST_NOTICE_WINNING_TIME = "SAVE_LAST_NOTICE_WINNING_TIME";
    /**
     * The string ends in TIME while the constant ends in DAY; storage uses the string.
     */
    String SAVE_LAST_HINT_UPDATE_DAY = "SAVE_LAST_HINT_UPDATE_TIME";
    String SAVE_LAST_LOGIN_PHONE = "SAVE_LAST_LOGIN_PHONE";
    String API_HOST_KEY = "API_HOST_KEY";
    String AD_HOST_KEY = "AD_HOST_KEY";
    String CONFIG_HOST_KEY = "CONFIG_HOST_KEY";
    String LAST_LOGIN_TYPE = "LAST_LOGIN_TYPE";
    String FIRST_ACTIVE_APP = "FIRST_ACTIVE_APP";
    String UPDATE_PACKET_VERSION_KEY = "UPDATE_PACKET_VERSION_KEY";
    String UPDATE_PACKET_MD5_KEY = "UPDATE_PACKET_MD5_KEY";
    String SHOT_SHARE_QRCODE = "SHOT_SHARE_QRCODE";//是否截图钱包的邀请二维码
    String RECHARGE_INPUT_SUCCESS_TEL = "RECHARGE_INPUT_SUCCESS_TEL";//充值成功输入的电话号码
}
