/*
 * Holds app-wide constants: host strings, app id fields, preference key strings and numeric login
 * type codes.
 */
package com.garvolix.mall.main.base;

public class C {

    public final static String BASE_DEVELOP_URL = "http://dev.shop.example";
    public final static String BASE_CORRECT_URL = "https://api.shop.example";

    public final static String QQ_APPID = "YOUR_QQ_APPID";
    /**
     * Not final, so it can be reassigned at runtime; it starts as BASE_CORRECT_URL.
     */
    public static String BASE_URL = BASE_CORRECT_URL;

    public static String API_HOST = "API_HOST";

    public static String WECHAT_APPID = "YOUR_WECHAT_APPID";

    public static String IS_FIRST_START_KEY = "IS_FIRST_START_KEY";

    public static String LOGIN_USER_INFO_KEY = "LOGIN_USER_INFO_KEY";

    public static final String BASE_URL_KEY = "BASE_URL_KEY";

    /**
     * Each key's value equals its own name, so the text stored matches the constant's name.
     */
    public final static String UPDATE_PACKET_MD5_KEY         = "UPDATE_PACKET_MD5_KEY";
    public final static String UPDATE_PACKET_VERSION_KEY     = "UPDATE_PACKET_VERSION_KEY";
    public final static String SAVE_LAST_POPUP_NOTIFY_VERSION      = "SAVE_LAST_POPUP_NOTIFY_VERSION";
    public final static String SAVE_LAST_HINT_UPDATE_DAY     = "SAVE_LAST_HINT_UPDATE_DAY";
    public final static String SAVE_LAST_LOGIN_EMAIL         = "SAVE_LAST_LOGIN_EMAIL";
    public final static String SAVE_LAST_LOGIN_PASSWORD      = "SAVE_LAST_LOGIN_PASSWORD";
    public final static String SAVE_OPEN_NUM                 = "SAVE_OPEN_NUM";
    public final static String FIRST_START_APP_KEY           = "FIRST_START_APP_KEY";


    //登陆状态
    public static final int YzeLoginTypePWD             = 2;//密码登陆
    public static final int YzeLoginTypeWechat          = 3 ;//微信登陆
    public static final int YzeLoginTypeQQ              = 4 ;//qq登陆
    public static final int YzeLoginTypeFacebook        = 6;//facebook登陆
    public static final int YzeLoginTypeTwitter         = 7;//推特
    public static final int YzeLoginTypeEmail           = 10 ;//邮箱登陆
    /**
     * Codes are not contiguous: 1, 2, 3, 4, 6, 7, 10 and 99 are used, so they cannot serve as
     * array indexes.
     */
    public static final int YzeLoginTypeDefault         = 1;//登陆

    public static final int YzeLoginTypeVistor          = 99 ;//游客登陆

}
