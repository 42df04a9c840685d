package com.zalririx.sdk.internal;

/**
 * Declares nothing beyond what EventHandler requires.
 */
public interface TrackingIdleListenerRegistry extends EventHandler {
}
