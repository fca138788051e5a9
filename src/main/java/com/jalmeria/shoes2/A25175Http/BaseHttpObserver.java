/*
 * Adapts a stream of ApiBean envelopes to three callbacks: unwrapped data with its count, a
 * wrapped error, and completion. A null envelope, or one whose code is not the success code, is
 * turned into an error, so subclasses only ever see successful payloads in next.
 */
package com.jalmeria.shoes2.A25175Http;

import android.content.Intent;

import com.jalmeria.shoes2.A25175AppApplication;

import io.reactivex.observers.DisposableObserver;

public abstract class BaseHttpObserver<T> extends DisposableObserver<ApiBean<T>> {

    public abstract void next(T data,int count);

    public abstract void error(ApiException e);

    public abstract void complete();

    /**
     * Success, null and failed bodies take different paths; a failed body with code 300 also
     * broadcasts a force-offline intent, after error and complete have already run.
     */
    @Override
    public final void onNext(ApiBean<T> resultDto){
        if (isSuccess(resultDto)) {
            next(resultDto.getData(),resultDto.getCount());
        } else if (resultDto == null) {
            onError(new LogicErrorThrowable(LogicErrorThrowable.Code.BODY_NULL, "服务器异常"));
        } else {
            onError(new LogicErrorThrowable(resultDto.getCode(), resultDto.getMessage()));
            if("300".equals(resultDto.getCode())){
                Intent intent = new Intent("com.example.broadcastpractice.FORCE_OFFLINE");
                A25175AppApplication.getInstance().sendBroadcast(intent);
            }
        }
    }

    /**
     * complete runs after error as well as from onComplete, so teardown placed there happens on
     * either outcome.
     */
    @Override
    public final void onError(Throwable e) {
        error(new ApiException(e));
        complete();
    }

    @Override
    public final void onComplete() {
        complete();
    }

    private boolean isSuccess(ApiBean<T> resultDto) {
        return resultDto != null && LogicErrorThrowable.Code.SUCCESS.equals(resultDto.getCode());
    }

    public static final void disposeObserver(BaseHttpObserver observer) {
        if (observer != null && !observer.isDisposed()) {
            observer.dispose();
        }
    }
}
