// Stand-in for the Maps utility library's DefaultClusterRenderer: draws each item as a marker whose
// options onBeforeClusterItemRendered fills, replacing the markers it drew before.
package com.google.maps.android.clustering.view;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class DefaultClusterRenderer<T extends ClusterItem> {
    public final GoogleMap map;
    public final List<Marker> markers = new ArrayList<>();

    public DefaultClusterRenderer(Context context, GoogleMap map, ClusterManager<T> clusterManager) {
        this.map = map;
    }

    protected void onBeforeClusterItemRendered(T item, MarkerOptions markerOptions) {
    }

    // This stand-in never groups items, so it asks no cluster.
    protected boolean shouldRenderAsCluster(Cluster<T> cluster) {
        return false;
    }

    // Called by ClusterManager.cluster() on the calling thread.
    public void render(Collection<T> items) {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
        for (T item : items) {
            MarkerOptions options = new MarkerOptions();
            onBeforeClusterItemRendered(item, options);
            markers.add(map.addMarker(options));
        }
    }
}
