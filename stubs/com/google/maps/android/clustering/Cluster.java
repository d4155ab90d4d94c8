// Stand-in for the Maps utility library's Cluster: a group of items drawn as one marker. This
// stand-in never groups items (see ClusterManager).
package com.google.maps.android.clustering;

public interface Cluster<T extends ClusterItem> {
}
