package com.zalririx.sdk.internal

/**
 * A position provider failure under the name the fake provider uses.
 */
typealias PositionProviderError = PositionProviderException
