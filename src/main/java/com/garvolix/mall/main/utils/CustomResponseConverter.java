/*
 * Turns a Retrofit response body into the requested type with Gson, after checking the JSON "code"
 * field. A body with code 200, or a target type whose name contains "RechargeGoModel", is parsed
 * as it is. Any other code is rebuilt as a JSON object holding only code, message and a null data,
 * so the error parses into the same type whether data was a list or an object.
 */
package com.garvolix.mall.main.utils;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.garvolix.mall.main.model.BaseModel;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Converter;

public class CustomResponseConverter<T> implements Converter<ResponseBody, T> {

    private final Gson gson;
    private TypeAdapter<T> adapter;

    private Type mType;

    CustomResponseConverter(Gson gson, TypeAdapter<T> adapter, Type mType) {
        this.gson = gson;
        this.adapter = adapter;
        this.mType = mType;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // code 非200时（RechargeGoModel 除外）只保留 code、message，data 置为 null 再解析（列表或对象类型都能解析）
        BaseModel<T> baseModel = new BaseModel<>();
        try {
            // The body stream can be read only once, so the text is kept and used both for the
            // status check and for Gson.
            String body = value.string();
            JSONObject jsonObject = new JSONObject(body);
            // A missing "code" or "message" key throws JSONException here, which the catch below
            // rethrows as a RuntimeException carrying only the message.
            int status = jsonObject.getInt("code");
            String msg = jsonObject.getString("message");
            if (status == 200 || mType.toString().contains("RechargeGoModel")) {
                return gson.fromJson(body, mType);
            } else {
                // code 非200处理
                JSONObject error = new JSONObject();
                error.put("code", status);
                error.put("message", msg);
                error.put("data", JSONObject.NULL);
                return gson.fromJson(error.toString(), mType);
            }
        } catch (Exception e) {
            // code 异常处理
            throw new RuntimeException(e.getMessage());
        } finally {
            // Closes the body on every path, including when parsing throws.
            value.close();
        }
    }
}
