// Stand-in for Tencent map utilities' NonHierarchicalDistanceBasedAlgorithm: each item not yet taken starts a
// cluster holding every free item within maxDistanceAtZoom screen pixels (Web Mercator, 256 px world tile).
package com.tencent.tencentmap.mapsdk.vector.utils.clustering.algo;

import android.content.Context;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.vector.utils.clustering.Cluster;
import com.tencent.tencentmap.mapsdk.vector.utils.clustering.ClusterItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class NonHierarchicalDistanceBasedAlgorithm<T extends ClusterItem> implements Algorithm<T> {
    private final List<T> items = new ArrayList<>();
    private int maxDistance = 100;

    public NonHierarchicalDistanceBasedAlgorithm(Context context) {
    }

    public void setMaxDistanceAtZoom(int maxDistance) {
        this.maxDistance = maxDistance;
    }

    @Override
    public synchronized void addItems(Collection<T> newItems) {
        items.addAll(newItems);
    }

    @Override
    public synchronized void clearItems() {
        items.clear();
    }

    @Override
    public synchronized Collection<T> getItems() {
        return new ArrayList<>(items);
    }

    @Override
    public synchronized Set<? extends Cluster<T>> getClusters(double zoom) {
        // The library floors the zoom to an integer and searches a box maxDistance pixels wide in
        // total. Here the zoom stays fractional and the box reaches maxDistance on each side.
        double scale = 256 * Math.pow(2, zoom);
        Set<Cluster<T>> clusters = new LinkedHashSet<>();
        boolean[] taken = new boolean[items.size()];
        for (int i = 0; i < items.size(); i++) {
            if (taken[i]) continue;
            double[] p = point(items.get(i).getPosition(), scale);
            StaticCluster<T> cluster = new StaticCluster<>(items.get(i).getPosition());
            for (int j = i; j < items.size(); j++) {
                double[] q = point(items.get(j).getPosition(), scale);
                // The library moves a clustered item to a later cluster whose centre is nearer.
                // Here the first cluster to reach an item keeps it.
                if (!taken[j] && Math.abs(p[0] - q[0]) <= maxDistance && Math.abs(p[1] - q[1]) <= maxDistance) {
                    taken[j] = true;
                    cluster.items.add(items.get(j));
                }
            }
            clusters.add(cluster);
        }
        return clusters;
    }

    private static double[] point(LatLng latLng, double scale) {
        double x = (latLng.longitude / 360 + 0.5) * scale;
        double sin = Math.sin(Math.toRadians(latLng.latitude));
        double y = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * scale;
        return new double[]{x, y};
    }

    static class StaticCluster<T extends ClusterItem> implements Cluster<T> {
        final LatLng center;
        final List<T> items = new ArrayList<>();

        StaticCluster(LatLng center) {
            this.center = center;
        }

        @Override
        public LatLng getPosition() {
            return center;
        }

        @Override
        public Collection<T> getItems() {
            return items;
        }

        @Override
        public int getSize() {
            return items.size();
        }
    }
}
