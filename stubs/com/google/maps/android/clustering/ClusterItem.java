// Stand-in for the Maps utility library's ClusterItem: an item a ClusterManager puts on the map;
// its renderer gives the marker its position and text.
package com.google.maps.android.clustering;

import com.google.android.gms.maps.model.LatLng;

public interface ClusterItem {
    LatLng getPosition();

    String getTitle();

    String getSnippet();
}
