/*
 * Combines three listener contracts into one type and adds no members of its own.
 */
package com.zalririx.sdk.internal;

public interface CompositeCallback extends PositioningSource, StateListener, ProviderListener {}
