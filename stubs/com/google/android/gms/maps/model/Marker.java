// Stand-in for Google Maps' Marker: a marker on the map.
package com.google.android.gms.maps.model;

import java.util.List;

public class Marker {
    private final List<Marker> mapMarkers;
    public final MarkerOptions options;

    // Made by GoogleMap.addMarker, which passes its marker list.
    public Marker(List<Marker> mapMarkers, MarkerOptions options) {
        this.mapMarkers = mapMarkers;
        this.options = options;
    }

    public String getTitle() {
        return options.getTitle();
    }

    public String getSnippet() {
        return options.getSnippet();
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public void remove() {
        mapMarkers.remove(this);
    }
}
