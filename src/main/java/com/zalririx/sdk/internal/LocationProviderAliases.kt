package com.zalririx.sdk.internal

/**
 * The names under which the position providers' dependencies are also known.
 */
internal typealias LocationProviderDetector = LocationVerifier

internal typealias LocationSettingsChangeHandlerProvider = ContextBoundProvider
