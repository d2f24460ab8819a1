package com.garvolix.mall.coupons.model;

//仅用来占位
public class CouponsReceiveModel {
}
