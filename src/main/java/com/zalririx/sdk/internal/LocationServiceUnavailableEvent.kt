package com.zalririx.sdk.internal

/**
 * The device's location service is off or cannot give positions.
 */
internal object LocationServiceUnavailableEvent : CheckInRequest
