/*
 * Adds an Instant's hash to prevHash, then multiplies: prevHash 1, hash 5, multiplier 31 gives (1
 * + 5) * 31 = 186, with int overflow wrapping.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.domains.Instant;

public abstract class InstantHashing {
    public static int hashWithInstant(Instant instant, int prevHash, int multiplier) {
        return (prevHash + instant.hashCode()) * multiplier;
    }
}
