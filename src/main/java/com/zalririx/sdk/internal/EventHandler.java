/*
 * Contract: clear, handle events and states, and report a PowerType.
 */
package com.zalririx.sdk.internal;

public interface EventHandler {
    void clear();

    void handleEvent(ValueListener valueListener);

    void handleState(Object context);

    PowerType getType();
}
