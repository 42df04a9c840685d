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
}
