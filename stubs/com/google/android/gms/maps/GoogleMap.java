// Stand-in for Google Maps' GoogleMap: keeps its markers, camera, info-window adapter and tile
// overlays; like the real map it asks each tile overlay's provider for the tile under the camera
// on a background thread, when the overlay is added and when the camera moves.
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    public final List<Marker> markers = new ArrayList<>();
    public final List<TileOverlay> tileOverlays = new ArrayList<>();
    public InfoWindowAdapter infoWindowAdapter;
    public CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 2f);

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    GoogleMap() {
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(markers, options);
        markers.add(marker);
        return marker;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = new CameraPosition(update.target, update.zoom);
        // Only the one tile under the target is asked for, where the real map asks for every
        // visible tile.
        for (TileOverlay overlay : tileOverlays) {
            loadTileUnderCamera(overlay);
        }
    }

    public TileOverlay addTileOverlay(TileOverlayOptions options) {
        TileOverlay overlay = new TileOverlay(tileOverlays, options.getTileProvider());
        tileOverlays.add(overlay);
        loadTileUnderCamera(overlay);
        return overlay;
    }

    // The Web Mercator tile that holds the camera's target at the camera's zoom.
    private void loadTileUnderCamera(TileOverlay overlay) {
        int zoom = (int) cameraPosition.zoom;
        int count = 1 << zoom;
        double latitude = Math.toRadians(cameraPosition.target.latitude);
        int x = (int) Math.floor((cameraPosition.target.longitude + 180) / 360 * count);
        int y = (int) Math.floor((1 - Math.log(Math.tan(latitude) + 1 / Math.cos(latitude)) / Math.PI) / 2 * count);
        overlay.load(Math.max(0, Math.min(count - 1, x)), Math.max(0, Math.min(count - 1, y)), zoom);
    }
}
