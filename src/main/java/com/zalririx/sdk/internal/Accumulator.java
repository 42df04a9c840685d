/*
 * Mutable holder of three float running totals and an int sample count, compared and hashed by
 * value over all four fields; nothing here updates the totals.
 */
package com.zalririx.sdk.internal;

public final class Accumulator {
    public float accumulatedX = 0f;
    public float accumulatedY = 0f;
    public float accumulatedZ = 0f;
    public int count = 0;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Accumulator)) return false;
        Accumulator that = (Accumulator) o;
        // Float.compare rather than == makes NaN equal to NaN and 0.0f differ from -0.0f, which
        // keeps equals consistent with Float.hashCode.
        if (Float.compare(that.accumulatedX, this.accumulatedX) != 0) return false;
        if (Float.compare(that.accumulatedY, this.accumulatedY) != 0) return false;
        if (Float.compare(that.accumulatedZ, this.accumulatedZ) != 0) return false;
        if (this.count != that.count) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = Float.hashCode(this.accumulatedX);
        // Each step multiplies by 31 and adds the next field's hash, so all-zero totals with count
        // 2 hash to 0, 0, 0, then 0 * 31 + 2 = 2.
        result = result * 31 + Float.hashCode(this.accumulatedY);
        result = result * 31 + Float.hashCode(this.accumulatedZ);
        result = result * 31 + Integer.hashCode(this.count);
        return result;
    }

    @Override
    public String toString() {
        return "Accumulator(x=" + this.accumulatedX + ", y=" + this.accumulatedY + ", z=" + this.accumulatedZ + ", count=" + this.count + ")";
    }
}
