/*
 * Interface holding three login type codes, 100 to 102, apart from C's codes.
 */
package com.garvolix.mall.main.base;

public interface LoginType {
    int TYPE_PHONE = 100;
    int TYPE_QQ = 101;
    int TYPE_WECHAT = 102;
}
