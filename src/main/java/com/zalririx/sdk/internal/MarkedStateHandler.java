package com.zalririx.sdk.internal;

/**
 * The lifecycle monitor: it registers a listener through addListener.
 */
public interface MarkedStateHandler extends EventHandler {
    void addListener(Object listener);

    /**
     * The monitor registry registers a listener through handleState.
     */
    @Override
    default void handleState(Object context) {
        addListener(context);
    }
}
