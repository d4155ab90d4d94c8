// Stand-in for Google Play services' SettingsClient: the settings are satisfied when the platform's
// GPS provider is on.
package com.google.android.gms.location;

import android.content.Context;
import android.location.LocationManager;

import com.google.android.gms.tasks.Task;

public class SettingsClient {
    public final LocationManager locationManager;

    public SettingsClient(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return new Task<>(new LocationSettingsResponse(), null);
        }
        // A plain Exception, not the real ResolvableApiException, so no resolution dialog can be
        // started from it.
        return new Task<>(null, new Exception("Location settings are not satisfied: GPS is off"));
    }
}
