/*
 * Integer codes for where an ad is shown (AD_LOCATION_*) and which kind of ad it is (AD_TYPE_*).
 * Some location codes share a value, e.g. startup and video are both 5, and my and play-success
 * are both 6.
 */
package com.garvolix.mall.main.constants;

/**
 * effect : 广告的地方
 */
public interface BannerType {
    int AD_LOCATION_STARTUP = 5;
    int AD_LOCATION_MY = 6;
    int AD_LOCATION_VIDEO = 5;
    int AD_LOCATION_PLAY_SUCCESS_BANNER = 6;
    int AD_LOCATION_DIALOG = 8;
    int AD_LOCATION_COMMENT_SUCCESS = 7;
    int AD_LOCATION_PRODUCT_DETAIL = 4;//商品详情
    int AD_LOCATION_PAY_SUCCESS = 3;

    int AD_TYPE_PIC = 1;
    int AD_TYPE_VIDEO = 2;
    int AD_TYPE_GOOGLE = 3;
    int AD_TYPE_FACEBOOK = 4;

    int AD_TYPE_UNITY = 6;
    int AD_TYPE_VUNGLE = 7;
}
