/*
 * Generic response envelope that Gson fills from the JSON keys code, msg, data and count; the
 * payload type T is chosen per call.
 */
package com.jalmeria.shoes2.A25175Http;

import com.google.gson.annotations.SerializedName;

public class ApiBean<T> {

    @SerializedName("code")
    private String code;
    @SerializedName("msg")
    private String msg;
    @SerializedName("data")
    private T data;
    /**
     * A primitive, so a response without count reads as 0.
     */
    @SerializedName("count")
    private int count;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * Exposes the msg key under the name message.
     */
    public String getMessage() {
        return msg;
    }

    public void setMessage(String msg) {
        this.msg = msg;
    }

}
