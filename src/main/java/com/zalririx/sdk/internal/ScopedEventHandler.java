/*
 * Extends ValueListener and declares nothing more of its own.
 */
package com.zalririx.sdk.internal;

public interface ScopedEventHandler extends ValueListener {
}
