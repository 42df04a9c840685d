/*
 * Interface with no members, usable only as a type tag.
 */
package com.zalririx.sdk.internal;

public interface TypeMarker { }
