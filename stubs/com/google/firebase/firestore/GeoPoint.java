// Stand-in for Firestore's GeoPoint: a latitude and longitude pair.
package com.google.firebase.firestore;

public class GeoPoint {
    private final double latitude;
    private final double longitude;

    /**
     * Unlike Firestore, an out-of-range latitude or longitude doesn't throw here.
     */
    public GeoPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public String toString() {
        return "GeoPoint { latitude=" + latitude + ", longitude=" + longitude + " }";
    }
}
