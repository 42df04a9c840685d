/*
 * A value object for a single float statistic under the key linacPeakFreq3. toString yields
 * PeakFreq3(value=…) via Helpers.concatWithFloat.
 */
package com.zalririx.sdk.internal;

import unnamed.Helpers;

public final class LinacPeakFreq3Value implements LinacStatistic {
    public final float value;

    @Override // com.zalririx.sdk.internal.Feature2
    public final float getValue() {
        return this.value;
    }

    public LinacPeakFreq3Value(float f) {
        this.value = f;
    }

    @Override // com.zalririx.sdk.internal.Feature2
    public final String getName() {
        return "linacPeakFreq3";
    }

    @Override
    public final String toString() {
        return describe(this.value);
    }

    public static String describe(float f) {
        return Helpers.concatWithFloat("PeakFreq3(value=", f, ")");
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.value);
    }

    @Override
    public final boolean equals(Object obj) {
        // Float.compare matches NaN with NaN and tells 0.0f apart from -0.0f, so equal objects
        // share a Float.hashCode. Other LinacStatistic classes never compare equal.
        return (obj instanceof LinacPeakFreq3Value) && Float.compare(this.value, ((LinacPeakFreq3Value) obj).value) == 0;
    }
}
