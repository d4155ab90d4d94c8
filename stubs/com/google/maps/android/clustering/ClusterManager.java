// Stand-in for the Maps utility library's ClusterManager: holds the items and, on cluster(), has
// its renderer draw each of them on the map as its own marker (this stand-in never groups items).
package com.google.maps.android.clustering;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ClusterManager<T extends ClusterItem> {
    public final GoogleMap map;
    public final List<T> items = new ArrayList<>();
    public DefaultClusterRenderer<T> renderer;

    /**
     * No default renderer, unlike the library's: cluster() throws before setRenderer.
     */
    public ClusterManager(Context context, GoogleMap map) {
        this.map = map;
    }

    public void setRenderer(DefaultClusterRenderer<T> renderer) {
        this.renderer = renderer;
    }

    public void addItem(T item) {
        items.add(item);
    }

    public void addItems(Collection<T> items) {
        this.items.addAll(items);
    }

    public void clearItems() {
        items.clear();
    }

    public void cluster() {
        renderer.render(items);
    }
}
