package com.jalmeria.shoes2.A25175Http;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services of the Task interfaces: one base URL, Gson for the ApiBean replies,
 * RxJava2 Observables. The X-Token header is passed by the callers on every call.
 */
public final class HttpCore {
    private static String baseUrl;
    private static boolean debug;
    private static Retrofit retrofit;

    private HttpCore() {
    }

    /** Called once from the Application before any service is made; debug logs each request and reply. */
    public static void init(String baseUrl, boolean debug) {
        HttpCore.baseUrl = baseUrl;
        HttpCore.debug = debug;
        retrofit = build(client(0).build());
    }

    public static <S> S createService(Class<S> type) {
        return retrofit.create(type);
    }

    /** A service on its own client: timeoutSeconds (when > 0) for connect, read and write, plus the given interceptors. */
    public static <S> S createService(Class<S> type, int timeoutSeconds, Interceptor... interceptors) {
        OkHttpClient.Builder builder = client(timeoutSeconds);
        for (Interceptor interceptor : interceptors) {
            builder.addInterceptor(interceptor);
        }
        return build(builder.build()).create(type);
    }

    /** A service for file downloads: the interceptors (e.g. progress) see the raw body, which is not logged. */
    public static <S> S createDownLoadService(Class<S> type, Interceptor... interceptors) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        for (Interceptor interceptor : interceptors) {
            builder.addInterceptor(interceptor);
        }
        return build(builder.build()).create(type);
    }

    private static OkHttpClient.Builder client(int timeoutSeconds) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (timeoutSeconds > 0) {
            builder.connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                    .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                    .writeTimeout(timeoutSeconds, TimeUnit.SECONDS);
        }
        if (debug) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(logging);
        }
        return builder;
    }

    private static Retrofit build(OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
