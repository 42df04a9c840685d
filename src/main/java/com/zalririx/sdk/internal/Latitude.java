/*
 * Immutable latitude value that rejects NaN and angles outside -90 to 90 at construction, so every
 * instance holds a valid angle.
 */
package com.zalririx.sdk.internal;

public final class Latitude {

    public final double angle;

    public Latitude(double angle) {
        this.angle = angle;
        // Checked separately because NaN fails every comparison and would otherwise report only
        // out of range.
        if (Double.isNaN(angle)) {
            throw new IllegalArgumentException("angle is not a number");
        }
        if (!(-90.0d <= angle && angle <= 90.0d)) {
            throw new IllegalArgumentException(("angle is out of range: " + angle).toString());
        }
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Latitude)) {
            return false;
        }
        // Double.compare treats 0.0 and -0.0 as different, so those two latitudes are unequal.
        return Double.compare(this.angle, ((Latitude) other).angle) == 0;
    }

    public final int hashCode() {
        return Double.hashCode(this.angle);
    }

    public final String toString() {
        return "Latitude(angle=" + this.angle + ")";
    }
}
