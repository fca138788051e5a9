/*
 * Keeps one process-wide wrapper around a private SharedPreferences file. getInstance builds it on
 * the first call and returns the same object on every later call, whatever Context is passed then.
 * Reads return the stored value or the caller's default. Writes go through apply(), which updates
 * the in-memory values at once and saves to disk in the background.
 */
package com.daldalia.a25175utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key/value settings (session token, company code, unit labels, flags), kept in one
 * SharedPreferences file. get/of are other names of getInstance;
 * get/put of getString/putString.
 */
public class SpUtils {
    private static final String FILE_NAME = "a25175_sp";
    private static SpUtils instance;
    private final SharedPreferences sp;

    private SpUtils(Context context) {
        // The application context is used instead of the passed one, so the cached instance does
        // not hold on to a caller's Activity.
        sp = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * synchronized so that two threads hitting the first call cannot each build their own
     * instance.
     */
    public static synchronized SpUtils getInstance(Context context) {
        if (instance == null) {
            instance = new SpUtils(context);
        }
        return instance;
    }

    public static SpUtils get(Context context) {
        return getInstance(context);
    }

    public static SpUtils of(Context context) {
        return getInstance(context);
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public String get(String key, String defValue) {
        return getString(key, defValue);
    }

    public void put(String key, String value) {
        putString(key, value);
    }

}
