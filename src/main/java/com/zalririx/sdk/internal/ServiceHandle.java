/*
 * Declares nothing beyond ValueListener, so implementers need only satisfy that interface.
 */
package com.zalririx.sdk.internal;

public interface ServiceHandle extends ValueListener { }
