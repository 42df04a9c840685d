/*
 * Subinterface of EventHandler that adds no members of its own.
 */
package com.zalririx.sdk.internal;

public interface MarkedEventHandler extends EventHandler {
}
