/*
 * Wraps any failure from a network call and turns it into a short user-facing message through
 * toString. HTTP status errors, server logic errors, parse errors and connection errors are each
 * matched by type, and anything else gets the generic network-error text. BaseHttpObserver builds
 * one of these for every error it passes on to its subclasses.
 */
package com.jalmeria.shoes2.A25175Http;

import android.net.ParseException;
import android.util.Log;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.UnknownHostException;

import org.json.JSONException;

import retrofit2.HttpException;

public class ApiException extends Exception{
    static final int EXCEPTION_TYPE_HTTP = 0x01;
    /*返回code*/
    static final class HttpExceptionCode {
        static final int UNAUTHORIZED = 401;
        static final int REQUEST_TIMEOUT = 408;
        static final int INTERNAL_SERVER_ERROR = 500;
        static final int FORBIDDEN = 403;
        static final int NOT_FOUND = 404;
        static final int BAD_GATEWAY = 502;
        static final int SERVICE_UNAVAILABLE = 503;
        static final int GATEWAY_TIMEOUT = 504;
    }

    private Throwable throwable;

    /**
     * throwable must be non-null, since its toString is called right away for the debug log.
     */
    public ApiException(Throwable throwable) {
        super(throwable);
        Log.d("throwable",throwable.toString());
        this.throwable = throwable;
    }

    /**
     * Logs the cause again on each call. Only 408 and 504 map to a distinct retry message; every
     * other status, listed or not, yields the same text as the default branch and the final else.
     */
    public String toString() {
        Log.d("throwable",throwable.toString());
        if (throwable instanceof HttpException) {
            switch (((HttpException) throwable).code()) {
                case HttpExceptionCode.UNAUTHORIZED:
                    return "网络错误";
                case HttpExceptionCode.NOT_FOUND:
                    return "网络错误";
                case HttpExceptionCode.REQUEST_TIMEOUT:
                    return "您的网络环境不佳，请重试";
                case HttpExceptionCode.GATEWAY_TIMEOUT:
                    return "您的网络环境不佳，请重试";
                case HttpExceptionCode.INTERNAL_SERVER_ERROR:
                    return "网络错误";
                case HttpExceptionCode.BAD_GATEWAY:
                    return "网络错误";
                case HttpExceptionCode.SERVICE_UNAVAILABLE:
                    return "网络错误";
                case HttpExceptionCode.FORBIDDEN:
                    return "网络错误";
                default:
                    return "网络错误";
            }
        } else if (throwable instanceof LogicErrorThrowable) {
            // Server-reported errors keep their own message and code, so a code 300 with message
            // expired shows as expired[code:300].
            return throwable.toString();
        } else if (throwable instanceof JsonParseException
                || throwable instanceof JSONException
                || throwable instanceof ParseException) {
            return "解析错误";
        } else if (throwable instanceof ConnectException
                || throwable instanceof UnknownHostException) {
            return "网络连接失败,请检查网络";
        } else {
            return "网络错误";
        }
    }
}
