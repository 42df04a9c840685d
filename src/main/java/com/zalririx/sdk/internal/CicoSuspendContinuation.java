package com.zalririx.sdk.internal;

/**
 * Marker interface with no members beyond those of EventHandler.
 */
public interface CicoSuspendContinuation extends EventHandler {
}
