/*
 * A generic response envelope holding code, message and data. Each subclass fixes T to its
 * DataBean or to a list of them.
 */
package com.garvolix.mall.main.model;

/**
 * 接口返回的外层 {"code":200,"message":"...","data":...}
 */
public class BaseModel<T> {

    protected int code;
    protected String message;
    protected T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
