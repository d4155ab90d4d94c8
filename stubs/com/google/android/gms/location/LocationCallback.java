// Stand-in for Google Play services' LocationCallback: told each batch of fixes.
package com.google.android.gms.location;

public class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
