package com.zalririx.sdk.internal

/**
 * The position source that a provider reads from: the fused Play Services client, the GPS
 * receiver, or a replayed test track.
 */
enum class PositionCallback {
    FUSED,
    GPS,
    FAKE,
}
