package com.zalririx.sdk.internal;

/**
 * The clock info monitor: it registers and unregisters its listeners under its own names.
 */
public interface CicoSuspendContinuation extends EventHandler {
    void registerListener(Object listener);

    void unregisterListener(ResultCallback listener);

    void clearListeners();

    /**
     * The monitor registry's calls: handleState registers a listener, handleEvent unregisters
     * it, and clear drops them all.
     */
    @Override
    default void handleState(Object context) {
        registerListener(context);
    }

    @Override
    default void handleEvent(ValueListener valueListener) {
        unregisterListener((ResultCallback) valueListener);
    }

    @Override
    default void clear() {
        clearListeners();
    }
}
