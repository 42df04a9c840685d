/*
 * Interface with no members; implementing it adds a type tag but no behavior.
 */
package com.zalririx.sdk.internal;

public interface MarkerInterface { }
