/*
 * Splits failures into thrown exceptions and HTTP errors with a code and message.
 */
package com.garvolix.mall.main.impl;

public interface ThrowableCallback {
    // Throwable 异常回调
    void onException(Throwable throwable);
    // code 错误码 message 错误信息
    void onHttpException(int code, String message);
}
