package com.garvolix.mall.main.model;

/**
 * 服务器时间
 */
public class ServiceTimeModel extends BaseModel {
}
