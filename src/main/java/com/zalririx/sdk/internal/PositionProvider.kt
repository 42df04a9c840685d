package com.zalririx.sdk.internal

/**
 * The position provider strategy a tracker asks for. MIXED starts on the fused source and falls
 * back to GPS while the fused source is stuck.
 */
enum class PositionProvider(val positionCallback: PositionCallback) {
    FUSED(PositionCallback.FUSED),
    MIXED(PositionCallback.FUSED),
    FAKE(PositionCallback.FAKE),
}
