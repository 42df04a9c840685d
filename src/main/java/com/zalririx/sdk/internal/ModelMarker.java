package com.zalririx.sdk.internal;

/**
 * Declares no members. It only marks the types that implement it. Implementing it adds nothing to
 * honour.
 */
public interface ModelMarker {}
