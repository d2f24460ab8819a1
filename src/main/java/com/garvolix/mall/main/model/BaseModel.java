package com.garvolix.mall.main.model;

/**
 * 接口返回的外层 {"code":200,"message":"...","data":...}
 */
public class BaseModel<T> {

    protected int code;
    protected String message;
    protected T data;

    public BaseModel() {
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
