package com.zalririx.sdk.internal;

/**
 * Declares no members. Implementing it adds nothing to honour.
 */
public interface ModelMarker {
}
