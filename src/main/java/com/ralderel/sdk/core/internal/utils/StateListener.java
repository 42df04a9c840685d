package com.ralderel.sdk.core.internal.utils;

/**
 * Receives only changed values: 1 started, 2 resumed, 4 paused or stopped.
 */
public interface StateListener {

    /**
     * Called on state changes
     *
     * @param state The new state
     */
    void onStateChanged(int state);
}
