// Stand-in for Tencent map SDK's Projection: a flat (equirectangular) projection around the camera target,
// 256 * 2^zoom pixels per 360 degrees, with the target at the centre of the map view.
package com.tencent.tencentmap.mapsdk.maps;

import android.graphics.Point;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class Projection {
    private final TencentMap map;

    Projection(TencentMap map) {
        this.map = map;
    }

    public Point toScreenLocation(LatLng latLng) {
        int cx = map.view.getWidth() / 2;
        int cy = map.view.getHeight() / 2;
        CameraPosition camera = map.getCameraPosition();
        if (camera == null || camera.target == null) {
            return new Point(cx, cy);
        }
        double scale = 256 * Math.pow(2, camera.zoom) / 360;
        return new Point((int) Math.round(cx + (latLng.longitude - camera.target.longitude) * scale),
                (int) Math.round(cy - (latLng.latitude - camera.target.latitude) * scale));
    }
}
