/*
 * Wraps a latitude and longitude as a Tencent map SDK ClusterItem: the constructor builds one
 * LatLng into a final field, which getPosition returns on every call.
 */
package com.jalmeria.shoes2.A25175Bean.Customer;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.vector.utils.clustering.ClusterItem;

public class MarkerClusterItem implements ClusterItem {
    private final LatLng mLatLng;

    public MarkerClusterItem(double latitude, double longitude) {
        mLatLng = new LatLng(latitude, longitude);
    }


    @Override
    public LatLng getPosition() {
        return mLatLng;
    }
}
