/*
 * Event handler base whose type is always PowerType.POWER; subclasses supply only isActive.
 */
package com.zalririx.sdk.internal;

public abstract class PowerSource implements EventHandler {
    public final PowerType type = PowerType.POWER;

    @Override
    public final PowerType getType() {
        return type;
    }

    public abstract boolean isActive();
}
