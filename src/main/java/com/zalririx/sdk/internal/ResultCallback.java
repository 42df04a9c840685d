/*
 * A ValueListener subtype that adds no members of its own.
 */
package com.zalririx.sdk.internal;

public interface ResultCallback extends ValueListener {}
