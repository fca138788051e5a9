// Stand-in for MobSDK's OperationCallback (MobSDK is not on Maven Central).
package com.mob;

public abstract class OperationCallback<T> {
    public abstract void onComplete(T data);
    public abstract void onFailure(Throwable t);
}
