/*
 * Immutable LinacStatistic wrapping a single float that is reported as linacPeakHeight0 and
 * printed like PeakHeight0(value=2.0). Two instances are equal when their floats are equal.
 */
package com.zalririx.sdk.internal;

public final class PeakHeight0Value implements LinacStatistic {
    public final float value;

    public PeakHeight0Value(float value) {
        this.value = value;
    }

    public static String format(float f) {
        return "PeakHeight0(value=" + f + ")";
    }

    @Override
    public float getValue() {
        return this.value;
    }

    @Override
    public String getName() {
        return "linacPeakHeight0";
    }

    @Override
    public String toString() {
        return format(this.value);
    }

    @Override
    public int hashCode() {
        return Float.hashCode(this.value);
    }

    @Override
    public boolean equals(Object obj) {
        // Uses Float.compare rather than ==, so NaN values compare equal and 0.0f differs from
        // -0.0f, the same as Float.hashCode.
        return this == obj || ((obj instanceof PeakHeight0Value) && Float.compare(this.value, ((PeakHeight0Value) obj).value) == 0);
    }
}
