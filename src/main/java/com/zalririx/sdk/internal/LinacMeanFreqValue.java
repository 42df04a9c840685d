/*
 * A value object for one float statistic under the fixed key linacMeanFreq. toString builds
 * MeanFreq(value=…) through Helpers.concatWithFloat.
 */
package com.zalririx.sdk.internal;

import unnamed.Helpers;

public final class LinacMeanFreqValue implements LinacStatistic {
    public final float value;

    @Override // com.zalririx.sdk.internal.Feature2
    public final float getValue() {
        return this.value;
    }

    public LinacMeanFreqValue(float f) {
        this.value = f;
    }

    @Override // com.zalririx.sdk.internal.Feature2
    public final String getName() {
        return "linacMeanFreq";
    }

    @Override
    public final String toString() {
        return describe(this.value);
    }

    public static String describe(float f) {
        return Helpers.concatWithFloat("MeanFreq(value=", f, ")");
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.value);
    }

    @Override
    public final boolean equals(Object obj) {
        // Float.compare counts NaN as equal to NaN and 0.0f as unequal to -0.0f, which agrees with
        // Float.hashCode. Objects of other LinacStatistic classes never match, even with the same
        // value.
        return (obj instanceof LinacMeanFreqValue) && Float.compare(this.value, ((LinacMeanFreqValue) obj).value) == 0;
    }
}
