/*
 * Generic envelope Gson fills from server replies; ResponseTransformer reads code and msg, then
 * unwraps data.
 */
package com.belbedor.read.bean;

/**
 * 服务器返回的统一结构：code 1成功，0失败（msg为原因），-1在其他设备登录
 */
public class Result<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
