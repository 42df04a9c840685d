/*
 * A value object holding one float statistic keyed linacPeakFreq2. toString prints
 * PeakFreq2(value=…) using Helpers.concatWithFloat.
 */
package com.zalririx.sdk.internal;

import unnamed.Helpers;

public final class LinacPeakFreq2Value implements LinacStatistic {
    public final float value;

    @Override // com.zalririx.sdk.internal.Feature2
    public final float getValue() {
        return this.value;
    }

    public LinacPeakFreq2Value(float f) {
        this.value = f;
    }

    @Override // com.zalririx.sdk.internal.Feature2
    public final String getName() {
        return "linacPeakFreq2";
    }

    @Override
    public final String toString() {
        return describe(this.value);
    }

    public static String describe(float f) {
        return Helpers.concatWithFloat("PeakFreq2(value=", f, ")");
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.value);
    }

    @Override
    public final boolean equals(Object obj) {
        // Float.compare counts NaN equal to NaN and 0.0f unequal to -0.0f, as Float.hashCode does.
        // An object of another LinacStatistic class never matches.
        return (obj instanceof LinacPeakFreq2Value) && Float.compare(this.value, ((LinacPeakFreq2Value) obj).value) == 0;
    }
}
