package com.zalririx.sdk.internal

/**
 * A position provider failure under the name the position monitor reports.
 */
typealias PositionFailure = PositionProviderException
