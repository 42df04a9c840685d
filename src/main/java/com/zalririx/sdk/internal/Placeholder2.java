/*
 * Empty final class with no fields or methods, so its instances hold no state.
 */
package com.zalririx.sdk.internal;

public final class Placeholder2 { }
