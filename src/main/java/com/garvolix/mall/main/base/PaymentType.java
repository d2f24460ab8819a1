/*
 * Payment method codes and payment status values; the status fields are not final.
 */
package com.garvolix.mall.main.base;

public class PaymentType {
    public static final int PAYMENT_TYPE_ALIPAY = 1;
    public static final int PAYMENT_TYPE_WX = 2;

    public static int PayStatus_Progressing = 0;
    public static int PayStatus_Fail = 2;
}
