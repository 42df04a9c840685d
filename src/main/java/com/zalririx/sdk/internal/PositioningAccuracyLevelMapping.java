/*
 * Maps each PositioningAccuracyLevel ordinal to a case number, HIGH to 1 and BALANCED to 2, so a
 * switch can branch on an int. Any other level stays at 0.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.PositioningAccuracyLevel;

public abstract class PositioningAccuracyLevelMapping {
    public static final int[] $SwitchMap$com$zalririx$sdk$internal$domains$PositioningAccuracyLevel;

    static {
        int[] iArr = new int[PositioningAccuracyLevel.values().length];
        // Each try block swallows a NoSuchFieldError from a missing constant and leaves its slot
        // at 0.
        try {
            iArr[PositioningAccuracyLevel.HIGH.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[PositioningAccuracyLevel.BALANCED.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $SwitchMap$com$zalririx$sdk$internal$domains$PositioningAccuracyLevel = iArr;
    }
}
