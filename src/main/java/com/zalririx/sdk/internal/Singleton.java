package com.zalririx.sdk.internal;

/**
 * Exposes one shared instance through INSTANCE and declares no other members.
 */
public final class Singleton {
    public static final Singleton INSTANCE = new Singleton();
}
