/*
 * Wraps one float as a LinacStatistic named linacImpulseFactor, equal and hashed by that value
 * alone.
 */
package com.zalririx.sdk.internal;

public final class ImpulseFactor implements LinacStatistic {
    public final float value;

    public ImpulseFactor(float value) {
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
        if (!(other instanceof ImpulseFactor)) {
            return false;
        }
        // Float.compare makes two NaN values equal and keeps 0.0f and -0.0f apart, in step with
        // Float.hashCode.
        return Float.compare(value, ((ImpulseFactor) other).value) == 0;
    }

    @Override
    public final String getName() {
        return "linacImpulseFactor";
    }

    /**
     * For 0.25f the result is ImpulseFactor(value=0.25).
     */
    public static String formatValue(float value) {
        return "ImpulseFactor(value=" + value + ")";
    }
}
