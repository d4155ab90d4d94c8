// Stand-in for Google Play services' FusedLocationProviderClient: no services app runs here, so the
// fixes come from the platform LocationManager's GPS provider.
package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.tasks.Task;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FusedLocationProviderClient {
    public final LocationManager locationManager;
    public final Map<LocationCallback, LocationListener> listeners = new HashMap<>();

    public FusedLocationProviderClient(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    // The last known GPS fix, null when there is none.
    @SuppressLint("MissingPermission")
    public Task<Location> getLastLocation() {
        return new Task<>(locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER), null);
    }

    // Each GPS fix, at most one per fastest interval, reaches the callback on the looper's thread.
    // A callback asked for again has its earlier request replaced.
    @SuppressLint("MissingPermission")
    public Task<Void> requestLocationUpdates(LocationRequest request, final LocationCallback callback, Looper looper) {
        removeLocationUpdates(callback);
        LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
            }
        };
        listeners.put(callback, listener);
        // Only fastestInterval sets the rate here; interval and priority are ignored, unlike the
        // fused provider, which aims at interval.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.fastestInterval, 0, listener, looper);
        return new Task<>(null, null);
    }

    // The callback gets no more fixes.
    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        LocationListener listener = listeners.remove(callback);
        if (listener != null) {
            locationManager.removeUpdates(listener);
        }
        return new Task<>(null, null);
    }
}
