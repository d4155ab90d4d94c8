// Stand-in for Google Maps' TileOverlay: an overlay on the map; keeps the last tile its provider
// gave and the background thread that asked for it (join it to wait for the tile).
package com.google.android.gms.maps.model;

import java.util.List;

public class TileOverlay {
    private final List<TileOverlay> mapOverlays;
    public final TileProvider tileProvider;
    public volatile Tile tile;
    public volatile Thread loader;

    // Made by GoogleMap.addTileOverlay, which passes its overlay list.
    public TileOverlay(List<TileOverlay> mapOverlays, TileProvider tileProvider) {
        this.mapOverlays = mapOverlays;
        this.tileProvider = tileProvider;
    }

    // Asks the provider for the tile on a background thread, as the map's tile thread does.
    public void load(final int x, final int y, final int zoom) {
        loader = new Thread(new Runnable() {
            @Override
            public void run() {
                Tile loaded = tileProvider.getTile(x, y, zoom);
                // A tile asked for an earlier camera is dropped.
                if (loader == Thread.currentThread()) {
                    // A null tile is kept as is, while Google Maps would ask for it again later.
                    tile = loaded;
                }
            }
        }, "tile-loader");
        loader.start();
    }

    public void remove() {
        mapOverlays.remove(this);
    }
}
