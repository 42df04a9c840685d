package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.PositioningAccuracyLevel;
import com.zalririx.sdk.internal.domains.events.PositionEvent;

/**
 * Reports the current positioning accuracy level and also receives values as a ValueListener.
 */
public interface PositioningAccuracyProvider extends ValueListener {
    PositioningAccuracyLevel getAccuracy();

    void accept(PositionEvent event);

    /**
     * The position monitor hands each position on as a plain value.
     */
    @Override
    default void accept(Object obj) {
        accept((PositionEvent) obj);
    }
}
