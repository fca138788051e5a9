// Stand-in for Tencent location SDK's TencentLocationRequest: the request settings (kept, not used).
package com.tencent.map.geolocation;

public final class TencentLocationRequest {
    private long interval;
    private int requestLevel;
    private boolean allowGPS = true;
    private boolean allowDirection;
    private boolean indoorLocationMode;
    private int locMode;

    private TencentLocationRequest() {
    }

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    public TencentLocationRequest setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public TencentLocationRequest setRequestLevel(int level) {
        requestLevel = level;
        return this;
    }

    public TencentLocationRequest setAllowGPS(boolean allow) {
        allowGPS = allow;
        return this;
    }

    public TencentLocationRequest setAllowDirection(boolean allow) {
        allowDirection = allow;
        return this;
    }

    public TencentLocationRequest setIndoorLocationMode(boolean indoor) {
        indoorLocationMode = indoor;
        return this;
    }

    public TencentLocationRequest setLocMode(int mode) {
        locMode = mode;
        return this;
    }
}
