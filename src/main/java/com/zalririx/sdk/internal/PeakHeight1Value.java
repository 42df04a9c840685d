/*
 * Immutable LinacStatistic with one float, named linacPeakHeight1 and shown as
 * PeakHeight1(value=0.25). Equality and hashing depend on that float alone.
 */
package com.zalririx.sdk.internal;

public final class PeakHeight1Value implements LinacStatistic {
    public final float value;

    public PeakHeight1Value(float value) {
        this.value = value;
    }

    public static String format(float f) {
        return "PeakHeight1(value=" + f + ")";
    }

    @Override
    public float getValue() {
        return this.value;
    }

    @Override
    public String getName() {
        return "linacPeakHeight1";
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
        // With Float.compare, a NaN equals another NaN and -0.0f does not equal 0.0f, which
        // matches how hashCode is computed.
        return this == obj || ((obj instanceof PeakHeight1Value) && Float.compare(this.value, ((PeakHeight1Value) obj).value) == 0);
    }
}
