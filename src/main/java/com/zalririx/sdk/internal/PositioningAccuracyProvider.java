package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.PositioningAccuracyLevel;

/**
 * Reports the current positioning accuracy level and also receives values as a ValueListener.
 */
public interface PositioningAccuracyProvider extends ValueListener {
    PositioningAccuracyLevel getAccuracy();
}
