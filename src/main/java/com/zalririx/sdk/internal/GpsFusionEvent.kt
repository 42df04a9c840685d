package com.zalririx.sdk.internal

/**
 * The provider that a stuck position's GPS fallback switches to when it fuses.
 */
internal enum class GpsFusionEvent(val providerType: PositionCallback) {
    FUSED(PositionCallback.FUSED),
}
