/*
 * Holds one selection flag for a limited-time item, with a getter and setter.
 */
package com.garvolix.mall.coupons.model;

public class LimitedTimeModel {
    public boolean isSelector;

    public boolean isSelector() {
        return isSelector;
    }

    public void setSelector(boolean selector) {
        isSelector = selector;
    }
}
