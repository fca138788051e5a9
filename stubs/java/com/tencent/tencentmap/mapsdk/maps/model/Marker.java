// Stand-in for Tencent map SDK's Marker (an interface there): a marker held by the map it was added to.
package com.tencent.tencentmap.mapsdk.maps.model;

import java.util.List;

public class Marker {
    private final List<Marker> owner;
    private LatLng position;
    private final String title;
    private boolean clickable;
    private boolean fixingPointEnabled;
    private int fixingX;
    private int fixingY;

    public Marker(MarkerOptions options, List<Marker> owner) {
        this.owner = owner;
        this.position = options.position;
        this.title = options.title;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    /** Pins the marker to a screen point (pixels) so it stays there while the map moves. */
    public void setFixingPoint(int x, int y) {
        fixingX = x;
        fixingY = y;
    }

    public void setFixingPointEnable(boolean enabled) {
        fixingPointEnabled = enabled;
    }

    public void remove() {
        owner.remove(this);
    }
}
