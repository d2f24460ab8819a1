/*
 * Carries an order id and one of eight action codes from 1 to 8, so a single object can describe
 * what happened to which order.
 */
package com.garvolix.mall.order.model;

public class OrderChangeModel {

    /**
     * 删除 1
     * 支付 2
     * 取消 3
     * 退款 4
     * 取消退单 5
     * 确认收货 6
     * 已评价 7
     * 再次购买 8
     */

    public static final int TYPE_DELETE = 1;
    public static final int TYPE_PAY = 2;
    public static final int TYPE_CANCEL = 3;
    public static final int TYPE_REFUND = 4;
    public static final int TYPE_CANCEL_REFUND = 5;
    public static final int TYPE_RECEIPT = 6;
    public static final int TYPE_COMMENTED = 7;
    public static final int TYPE_BUY_AGAIN = 8;
    
    /**
     * Nothing checks orderId or type, and type may hold a value outside the TYPE_ constants.
     */
    public int orderId;

    public int type;

}
