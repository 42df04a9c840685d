package com.zalririx.sdk.internal

/**
 * An event that changes the journey state, under the name the tracking session uses.
 */
typealias StateChangeEvent = CheckInRequest
