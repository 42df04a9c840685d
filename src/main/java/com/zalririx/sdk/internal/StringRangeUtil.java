/*
 * Forwards to Helpers.combineStringHash, with the arguments reordered so the string comes last.
 */
package com.zalririx.sdk.internal;

import unnamed.Helpers;

public abstract class StringRangeUtil {
    public static int indexOfRange(String str, int i, int i2) {
        return Helpers.combineStringHash(i, i2, str);
    }
}
