package com.zalririx.sdk.internal;

/**
 * The tracking idle monitor: it registers and unregisters its listeners under its own names.
 */
public interface TrackingIdleListenerRegistry extends EventHandler {
    void register(Object listener);

    void unregister(ValueListener listener);

    /**
     * The monitor registry's calls: handleState registers a listener and handleEvent
     * unregisters it.
     */
    @Override
    default void handleState(Object context) {
        register(context);
    }

    @Override
    default void handleEvent(ValueListener valueListener) {
        unregister(valueListener);
    }
}
