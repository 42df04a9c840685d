/*
 * Builds a table from each PositionProviderStatus ordinal to a case number from 1 to 6, so a
 * switch can branch on a plain int. The array starts zeroed, so any constant left out maps to 0.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.PositionProviderStatus;

public abstract class PositionProviderStatusMapping {
    public static final int[] $SwitchMap$com$zalririx$sdk$internal$domains$PositionProviderStatus;

    static {
        int[] iArr = new int[PositionProviderStatus.values().length];
        // Each store sits in its own try block, so a constant missing from the enum at run time
        // raises NoSuchFieldError, which is ignored and leaves only that slot at 0 while the
        // others still fill.
        try {
            iArr[PositionProviderStatus.FAILED.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[PositionProviderStatus.DISABLED.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[PositionProviderStatus.NO_PERMISSION.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[PositionProviderStatus.SETTINGS_CHANGE_UNAVAILABLE.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            iArr[PositionProviderStatus.RESOLUTION_REQUIRED.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            // ENABLED's ordinal slot receives 6, the last case number.
            iArr[PositionProviderStatus.ENABLED.ordinal()] = 6;
        } catch (NoSuchFieldError unused6) {
        }
        $SwitchMap$com$zalririx$sdk$internal$domains$PositionProviderStatus = iArr;
    }
}
