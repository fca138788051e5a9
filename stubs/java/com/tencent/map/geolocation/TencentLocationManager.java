// Stand-in for Tencent location SDK's TencentLocationManager (its native locator can't load under Robolectric):
// a single fresh location is the platform LocationManager's last known fix, delivered on the given looper;
// with no fix (or no permission) nothing is delivered.
package com.tencent.map.geolocation;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

public final class TencentLocationManager {
    private static TencentLocationManager instance;
    private final LocationManager platform;
    private Handler handler;
    private int coordinateType;

    private TencentLocationManager(Context context) {
        platform = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null) instance = new TencentLocationManager(context);
        return instance;
    }

    /**
     * The type is stored but never applied: fixes come straight from the platform, unlike the SDK,
     * which reports coordinates in the chosen coordinate system.
     */
    public void setCoordinateType(int type) {
        coordinateType = type;
    }

    /** Returns 0 when the request was accepted, as the SDK does. */
    public int requestSingleFreshLocation(TencentLocationRequest request, final TencentLocationListener listener, Looper looper) {
        // The request's settings are ignored and no fresh reading is taken: the last fix of the
        // first enabled provider is used as it stands.
        final Location fix = lastKnown();
        if (fix == null) return 0;
        handler = new Handler(looper);
        handler.postAtTime(new Runnable() {
            @Override
            public void run() {
                listener.onLocationChanged(new Fix(fix), TencentLocation.ERROR_OK, "OK");
            }
        }, listener, android.os.SystemClock.uptimeMillis());
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        if (handler != null) handler.removeCallbacksAndMessages(listener);
    }

    private Location lastKnown() {
        if (platform == null) return null;
        try {
            for (String provider : platform.getProviders(true)) {
                Location location = platform.getLastKnownLocation(provider);
                if (location != null) return location;
            }
        } catch (SecurityException e) {
            return null;
        }
        return null;
    }

    private static final class Fix implements TencentLocation {
        private final Location location;

        Fix(Location location) {
            this.location = location;
        }

        @Override
        public String getProvider() {
            return location.getProvider();
        }

        @Override
        public double getLatitude() {
            return location.getLatitude();
        }

        @Override
        public double getLongitude() {
            return location.getLongitude();
        }

        @Override
        public float getAccuracy() {
            return location.getAccuracy();
        }
    }
}
