/*
 * Carries a server-side result code and message as a throwable whose toString shows both.
 */
package com.jalmeria.shoes2.A25175Http;

import android.text.TextUtils;

public class LogicErrorThrowable extends Throwable {
    private String code;
    private String message;

    public LogicErrorThrowable(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String toString() {
        // A null or empty message falls back to a fixed text, and a null code prints as code:null.
        return new StringBuffer().append(TextUtils.isEmpty(message) ? "内部服务器异常！" : message)
                .append("[code:" + code + "]")
                .toString();
    }

    public static final class Code {
        static final String SUCCESS = "1";
        static final String BODY_NULL = "-1";
    }
}
