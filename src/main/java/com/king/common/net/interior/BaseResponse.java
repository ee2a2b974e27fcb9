package com.king.common.net.interior;

import com.google.gson.Gson;

/**
 * The JSON envelope of every back-end answer: {"code": .., "msg": "..", "data": ..}.
 * Gson fills it raw, so data arrives as a parsed tree (maps, lists, strings, numbers);
 * getData(Class) turns that tree into the wanted class.
 */
public class BaseResponse<T> {

    private static final Gson GSON = new Gson();

    private int code;
    private String msg;
    private Object data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Parses the data into the given class, e.g. getData(AdSwitchEntity.class).
     */
    public <X> X getData(Class<X> clazz) {
        return GSON.fromJson(GSON.toJsonTree(data), clazz);
    }

    /**
     * The data as JSON text; a string data comes back quoted, e.g. "\"ok\"".
     */
    public String getDataJson() {
        return GSON.toJson(data);
    }
}
