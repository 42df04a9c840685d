/*
 * Immutable LinacStatistic holding one float, reported under the name linacPeakFreq5, with
 * value-based equality and text of the form PeakFreq5(value=1.5).
 */
package com.zalririx.sdk.internal;

public final class PeakFreq5Value implements LinacStatistic {
    public final float value;

    public PeakFreq5Value(float value) {
        this.value = value;
    }

    public static String format(float f) {
        return "PeakFreq5(value=" + f + ")";
    }

    @Override
    public float getValue() {
        return this.value;
    }

    @Override
    public String getName() {
        return "linacPeakFreq5";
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
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, which keeps
        // equals consistent with Float.hashCode.
        return this == obj || ((obj instanceof PeakFreq5Value) && Float.compare(this.value, ((PeakFreq5Value) obj).value) == 0);
    }
}
