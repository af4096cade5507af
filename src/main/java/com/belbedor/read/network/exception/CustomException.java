/*
 * Maps a caught Throwable to an ApiException that carries one of a few integer codes and the
 * throwable's own message, so callers can branch on a small set of categories instead of on
 * exception types.
 */
package com.belbedor.read.network.exception;

import android.net.ParseException;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

/**
 * 统一异常封装
 **/
public class CustomException {
    /**
     * 未知错误
     */
    public static final int UNKNOWN = 1000;
    /**
     * 解析错误
     */
    public static final int PARSE_ERROR = 1001;

    /**
     * 网络错误
     */
    public static final int NETWORK_ERROR = 1002;

    /**
     * 协议出错
     */
    public static final int HTTP_ERROR = 1003;

    /**
     * Branches are checked in order and the first match wins; any type not listed falls through to
     * UNKNOWN.
     */
    public static ApiException handleException(Throwable e) {
        // ParseException here is android.net.ParseException, not java.text.ParseException.
        if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            return new ApiException(PARSE_ERROR, e.getMessage());
        } else if (e instanceof ConnectException) {
            // A refused connection, an unresolved host and a socket timeout all map to
            // NETWORK_ERROR; the two branches differ only in the types they test.
            return new ApiException(NETWORK_ERROR,e.getMessage());
        } else if (e instanceof UnknownHostException || e instanceof SocketTimeoutException) {
            return new ApiException(NETWORK_ERROR,e.getMessage());
        } else {
            return new ApiException(UNKNOWN,e.getMessage());
        }
    }
}
