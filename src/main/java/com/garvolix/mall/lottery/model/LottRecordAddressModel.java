/*
 * Holds two ids, an address and a lottery record, with plain getters and setters and no checks on
 * their values.
 */
package com.garvolix.mall.lottery.model;

public class LottRecordAddressModel {
    private int addressId;
    private int lottRecordId;

    public int getAddressId() {
        return addressId;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public int getLottRecordId() {
        return lottRecordId;
    }

    public void setLottRecordId(int lottRecordId) {
        this.lottRecordId = lottRecordId;
    }
}
