package com.jalmeria.shoes2.A25175Common;

import android.app.Activity;
import android.os.Looper;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

/**
 * Asks for the device's position while a map screen is shown: start() requests a fresh location, stop() drops the
 * request. The result goes to the listener set with setListener, if any.
 */
public class LocationHelper implements TencentLocationListener {
    private final TencentLocationManager manager;
    private TencentLocationListener listener;

    public LocationHelper(Activity activity) {
        manager = TencentLocationManager.getInstance(activity);
    }

    public void setListener(TencentLocationListener listener) {
        this.listener = listener;
    }

    public void start() {
        manager.requestSingleFreshLocation(TencentLocationRequest.create(), this, Looper.getMainLooper());
    }

    public void stop() {
        manager.removeUpdates(this);
    }

    @Override
    public void onLocationChanged(TencentLocation location, int error, String reason) {
        if (listener != null) listener.onLocationChanged(location, error, reason);
    }

    @Override
    public void onStatusUpdate(String name, int status, String desc) {
        if (listener != null) listener.onStatusUpdate(name, status, desc);
    }
}
