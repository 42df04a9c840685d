/*
 * Immutable longitude in degrees, validated to a number from -180 to 180 inclusive, with value
 * equality.
 */
package com.zalririx.sdk.internal;

public final class Longitude {
  public final double angle;

  public Longitude(double angle) {
    this.angle = angle;
    // NaN is tested first because every comparison with NaN is false, so the range test alone
    // would let it through.
    if (Double.isNaN(angle)) {
      throw new IllegalArgumentException("angle is not a number");
    }
    if (angle < -180.0 || angle > 180.0) {
      throw new IllegalArgumentException("angle is out or range");
    }
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof Longitude)) return false;
    Longitude that = (Longitude) other;
    return Double.compare(this.angle, that.angle) == 0;
  }

  @Override
  public int hashCode() {
    return Double.hashCode(angle);
  }

  @Override
  public String toString() {
    return "Longitude(angle=" + angle + ')';
  }
}
