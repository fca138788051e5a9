package com.jalmeria.shoes2.A25175Http;

import d.a.b0;
import d.a.e1.b_2;
import d.a.s0.d.a;

import g.w;

public class HttpManager {

    private static final String TAG = "HttpManagerTag";

    /**
     * 方便获取对应的service
     */
    public static final <S> S getService(Class<S> type) {
        return HttpCore.createService(type);
    }

    /**
     * 返回按指定int参数创建的service
     */
    public static final <S> S getService(Class<S> type, int currentInterceptor) {
        // Passes no extra interceptors; only the int argument differs from the one-argument
        // overload.
        return HttpCore.createService(type, currentInterceptor, new w[0]);
    }

    public static final <S> S getDownloadService(Class<S> type, w... interceptors) {
        return HttpCore.createDownLoadService(type,  interceptors);
    }
    /**
     * 在后台线程订阅，在主线程交给observer处理
     */
    public static final <T> void commonBindObserver(b0<ApiBean<T>> observable, BaseHttpObserver<T> observer) {
        // The observer gets the whole ApiBean and splits success from failure itself.
        observable.subscribeOn(b_2.d())
                .observeOn(a.b())
                .subscribe(observer);
    }

}
