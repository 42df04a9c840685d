package com.zalririx.sdk.internal;

/**
 * Adds nothing of its own; it only inherits EventHandler's members.
 */
public interface MarkerExtension extends EventHandler {
}
