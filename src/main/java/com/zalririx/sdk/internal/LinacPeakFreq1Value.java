/*
 * A value object for one float statistic with the fixed key linacPeakFreq1. toString gives
 * PeakFreq1(value=…) through Helpers.concatWithFloat.
 */
package com.zalririx.sdk.internal;

import unnamed.Helpers;

public final class LinacPeakFreq1Value implements LinacStatistic {
    public final float value;

    @Override // com.zalririx.sdk.internal.Feature2
    public final float getValue() {
        return this.value;
    }

    public LinacPeakFreq1Value(float f) {
        this.value = f;
    }

    @Override // com.zalririx.sdk.internal.Feature2
    public final String getName() {
        return "linacPeakFreq1";
    }

    @Override
    public final String toString() {
        return describe(this.value);
    }

    public static String describe(float f) {
        return Helpers.concatWithFloat("PeakFreq1(value=", f, ")");
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.value);
    }

    @Override
    public final boolean equals(Object obj) {
        // Float.compare equates two NaNs and distinguishes 0.0f from -0.0f, matching
        // Float.hashCode. Instances of other LinacStatistic classes are never equal to this one.
        return (obj instanceof LinacPeakFreq1Value) && Float.compare(this.value, ((LinacPeakFreq1Value) obj).value) == 0;
    }
}
