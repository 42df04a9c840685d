/*
 * Holds one CompanionMapperProvider, created once when the class is initialised.
 */
package com.zalririx.sdk.internal;

public abstract class Factories {
    public static final CompanionMapperProvider stateFactory = new CompanionMapperProvider();
}
