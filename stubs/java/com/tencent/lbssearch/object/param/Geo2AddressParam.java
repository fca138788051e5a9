// Stand-in for Tencent LBS search's Geo2AddressParam: the point to reverse-geocode and its POI options.
package com.tencent.lbssearch.object.param;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

/**
 * These values are only stored and nothing reads them, unlike the real class, whose values become
 * the web request's query.
 */
public class Geo2AddressParam {
    private final LatLng location;
    private boolean getPoi;
    private PoiOptions poiOptions;

    public Geo2AddressParam(LatLng location) {
        this.location = location;
    }

    public Geo2AddressParam getPoi(boolean getPoi) {
        this.getPoi = getPoi;
        return this;
    }

    public Geo2AddressParam setPoiOptions(PoiOptions options) {
        poiOptions = options;
        return this;
    }

    public static class PoiOptions {
        private int radius;
        private int policy;

        public PoiOptions setRadius(int radius) {
            this.radius = radius;
            return this;
        }

        public PoiOptions setPolicy(int policy) {
            this.policy = policy;
            return this;
        }
    }
}
