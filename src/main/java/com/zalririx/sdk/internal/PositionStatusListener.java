package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.PositionProviderStatus;

/**
 * A single-method callback that receives a PositionProviderStatus.
 */
public interface PositionStatusListener {
    void accept(PositionProviderStatus positionProviderStatus);
}
