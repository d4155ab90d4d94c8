// Stand-in for Google Maps' TileProvider: gives an overlay's tile; the map calls it off the main thread.
package com.google.android.gms.maps.model;

public interface TileProvider {
    Tile getTile(int x, int y, int zoom);
}
