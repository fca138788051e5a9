// Stand-in for Tencent location SDK's TencentLocation (its native locator can't load under Robolectric).
package com.tencent.map.geolocation;

public interface TencentLocation {
    int ERROR_OK = 0;

    String getProvider();

    double getLatitude();

    double getLongitude();

    float getAccuracy();
}
