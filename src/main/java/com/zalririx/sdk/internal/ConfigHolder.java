/*
 * Exposes the shared Durations instance as an interface constant named defaults.
 */
package com.zalririx.sdk.internal;

public interface ConfigHolder {
    public static final Durations defaults = Durations.INSTANCE;
}
