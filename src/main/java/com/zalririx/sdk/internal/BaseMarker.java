/*
 * Abstract base class with no members, so subclasses inherit only the type itself.
 */
package com.zalririx.sdk.internal;

public abstract class BaseMarker {}
