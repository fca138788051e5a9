/*
 * Static entry points for obtaining service objects of a given type from HttpCore and for running
 * a request off the main thread while delivering its results on it.
 */
package com.jalmeria.shoes2.A25175Http;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import okhttp3.Interceptor;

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
    public static final <S> S getService(Class<S> type, int timeoutSeconds) {
        // Passes an empty interceptor array, so only the timeout differs from the plain overload.
        return HttpCore.createService(type, timeoutSeconds, new Interceptor[0]);
    }

    public static final <S> S getDownloadService(Class<S> type, Interceptor... interceptors) {
        return HttpCore.createDownLoadService(type,  interceptors);
    }
    /**
     * 在后台线程订阅，在主线程交给observer处理
     */
    public static final <T> void commonBindObserver(Observable<ApiBean<T>> observable, BaseHttpObserver<T> observer) {
        // Subscribing on the io scheduler keeps the request off the main thread; observing on the
        // main thread lets observer callbacks touch views.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

}
