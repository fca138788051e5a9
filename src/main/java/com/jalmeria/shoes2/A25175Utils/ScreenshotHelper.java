/*
 * Uses a ContentObserver on the external images table as a trigger and a newest-first media query
 * to find what changed. startListening and stopListening register and remove that observer. Since
 * checkNewest reads callback on each run, the callback can be replaced while listening.
 */
package com.jalmeria.shoes2.A25175Utils;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

/**
 * Watches the media store for new images while listening. When the newest image's path names a
 * screenshot, the callback gets that path on the main thread, once per path.
 */
public class ScreenshotHelper {

    public interface ScreenshotCallback {
        void onShot(String path);
    }

    private final Context context;
    /**
     * Handing this handler to the observer delivers onChange on the main looper, so checkNewest
     * and the callback run there.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ScreenshotCallback callback;
    private ContentObserver observer;
    /**
     * Holds the last reported path. Repeated change notifications read the same newest row, and
     * comparing against this stops a second report of one image.
     */
    private String lastPath;

    public ScreenshotHelper(Context context) {
        this.context = context;
    }

    public void setCallback(ScreenshotCallback callback) {
        this.callback = callback;
    }

    public void startListening() {
        // A second start keeps the first observer instead of registering another.
        if (observer != null) {
            return;
        }
        observer = new ContentObserver(handler) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                checkNewest();
            }
        };
        context.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
    }

    public void stopListening() {
        if (observer != null) {
            context.getContentResolver().unregisterContentObserver(observer);
            observer = null;
        }
    }

    private void checkNewest() {
        String path = null;
        // Sorting by DATE_ADDED descending makes the first row the newest image; only its DATA
        // column is read.
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (cursor != null && cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
        } catch (Exception e) {
            // No permission to read the media store: nothing to report.
            return;
        }
        // The match ignores case, so a path like .../Pictures/Screenshots/a.png qualifies.
        if (path == null || path.equals(lastPath) || !path.toLowerCase().contains("screenshot")) {
            return;
        }
        lastPath = path;
        if (callback != null) {
            callback.onShot(path);
        }
    }
}
