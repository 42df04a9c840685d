/*
 * Keeps one mutable static long that every caller reads and writes with no locking.
 */
package com.zalririx.sdk.internal;

public abstract class TimestampHolder {
    public static long timestamp;
}
