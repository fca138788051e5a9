// Stand-in for Tencent map utilities' DefaultClusterRenderer: a cluster smaller than minClusterSize shows one
// marker per item; a bigger one shows a single marker titled with its size rounded down to a bucket ("5+").
package com.tencent.tencentmap.mapsdk.vector.utils.clustering.view;

import android.content.Context;

import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.vector.utils.clustering.Cluster;
import com.tencent.tencentmap.mapsdk.vector.utils.clustering.ClusterItem;
import com.tencent.tencentmap.mapsdk.vector.utils.clustering.ClusterManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class DefaultClusterRenderer<T extends ClusterItem> implements ClusterRenderer<T> {
    private final TencentMap map;
    private final List<Marker> markers = new ArrayList<>();
    private int minClusterSize = 4;
    private int[] buckets = {10, 20, 50, 100, 200, 500, 1000};

    /**
     * The context and clusterManager are ignored here. The library uses the context to build its
     * icons.
     */
    public DefaultClusterRenderer(Context context, TencentMap map, ClusterManager<T> clusterManager) {
        this.map = map;
    }

    public void setMinClusterSize(int minClusterSize) {
        this.minClusterSize = minClusterSize;
    }

    public void setBuckets(int[] buckets) {
        this.buckets = buckets;
    }

    protected String getClusterText(int size) {
        int bucket = size;
        for (int b : buckets) {
            if (size >= b) bucket = b;
        }
        return bucket == size ? String.valueOf(size) : bucket + "+";
    }

    @Override
    public void onClustersChanged(Set<? extends Cluster<T>> clusters) {
        // Unlike the library, which draws the count on a cluster icon, this stub drops every
        // marker and adds plain ones.
        for (Marker marker : markers) marker.remove();
        markers.clear();
        for (Cluster<T> cluster : clusters) {
            if (cluster.getSize() < minClusterSize) {
                for (T item : cluster.getItems()) markers.add(map.addMarker(new MarkerOptions(item.getPosition())));
            } else {
                markers.add(map.addMarker(new MarkerOptions(cluster.getPosition()).title(getClusterText(cluster.getSize()))));
            }
        }
    }
}
