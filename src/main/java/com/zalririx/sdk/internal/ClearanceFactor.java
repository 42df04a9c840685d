/*
 * Wraps one float as a LinacStatistic reported under the name linacClearanceFactor, with equality,
 * hashing and text all built from that value.
 */
package com.zalririx.sdk.internal;

public final class ClearanceFactor implements LinacStatistic {
    public final float value;

    public ClearanceFactor(float value) {
        this.value = value;
    }

    @Override
    public final float getValue() {
        return this.value;
    }

    @Override
    public final String toString() {
        return formatValue(this.value);
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.value);
    }

    @Override
    public final boolean equals(Object other) {
        float value = this.value;
        if (!(other instanceof ClearanceFactor)) {
            return false;
        }
        // Float.compare makes NaN equal NaN and keeps 0.0f apart from -0.0f, which matches
        // Float.hashCode.
        return Float.compare(value, ((ClearanceFactor) other).value) == 0;
    }

    @Override
    public final String getName() {
        return "linacClearanceFactor";
    }

    /**
     * For 1.5f this returns ClearanceFactor(value=1.5).
     */
    public static String formatValue(float value) {
        return "ClearanceFactor(value=" + value + ")";
    }
}
