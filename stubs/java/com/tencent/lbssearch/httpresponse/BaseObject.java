// Stand-in for Tencent LBS search's BaseObject: the common part of every reply.
package com.tencent.lbssearch.httpresponse;

public class BaseObject {
    public String message;
    public int status;
    public Exception exception;

    public boolean isStatusOk() {
        return status == 0;
    }
}
