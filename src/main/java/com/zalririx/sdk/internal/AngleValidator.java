/*
 * Throws IllegalArgumentException unless the angle lies in -90 to 90 inclusive; NaN also fails,
 * since every comparison with it is false.
 */
package com.zalririx.sdk.internal;

public abstract class AngleValidator {
    public static void requireLatitudeInRange(double angle) {
        if (!(-90.0d <= angle && angle <= 90.0d)) {
            throw new IllegalArgumentException(("angle is out of range: " + angle).toString());
        }
    }
}
