package com.zalririx.sdk.internal;

public final class ExtremaBounds {
    /**
     * Negative infinity lies below every finite double, so the first sample taken with max
     * replaces it.
     */
    public double maxLatitude = Double.NEGATIVE_INFINITY;
    public double maxLongitude = Double.NEGATIVE_INFINITY;
    public double maxAccuracy = Double.NEGATIVE_INFINITY;
    public double maxSpeed = Double.NEGATIVE_INFINITY;
    public double minLatitude = Double.POSITIVE_INFINITY;
    public double minLongitude = Double.POSITIVE_INFINITY;

    /**
     * The bounds as a plane box, as the geofence reads them: x is the longitude, y the latitude.
     */
    public double getMinX() {
        return minLongitude;
    }

    public double getMaxX() {
        return maxLongitude;
    }

    public double getMinY() {
        return minLatitude;
    }

    public double getMaxY() {
        return maxLatitude;
    }
}
