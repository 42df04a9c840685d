package com.zalririx.sdk.internal

/**
 * A failed tracker request under the name the tracking manager uses.
 */
internal typealias TrackerException = ApiException2
