package com.tg.mixiang.model.base;

import com.google.gson.JsonObject;

/**
 * Every reply of the backend: {"code": int, "message": string, "data": object}.
 */
public class BaseResponse {
    private int code;
    private String message;
    private JsonObject data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message == null ? "" : message;
    }

    public JsonObject getData() {
        if (data == null) {
            data = new JsonObject();
        }
        return data;
    }
}
