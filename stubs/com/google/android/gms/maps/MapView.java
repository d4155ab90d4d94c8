// Stand-in for Google Maps' MapView: maps aren't served here, so the view draws no map; it holds
// the GoogleMap that keeps what the app puts on it.
package com.google.android.gms.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    public final GoogleMap map = new GoogleMap();

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // The map is ready at once.
    public void getMapAsync(OnMapReadyCallback callback) {
        callback.onMapReady(map);
    }
}
