/*
 * Plain record of a recharge contact: name, phone number and time added.
 */
package com.garvolix.mall.main.model;

public class RechargePhoneBean {
    public String name;
    public String phone;
    public long addTime;
}
