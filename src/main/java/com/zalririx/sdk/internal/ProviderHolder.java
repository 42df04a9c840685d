/*
 * Holds one static CompanionStoreProvider, created when the class initializes.
 */
package com.zalririx.sdk.internal;

abstract public class ProviderHolder {

    public static final CompanionStoreProvider factory = new CompanionStoreProvider();

}
