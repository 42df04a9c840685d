package com.zalririx.sdk.internal

/**
 * The tracking service bound without a service instance.
 */
internal object ServiceUnavailableEvent : CheckInMarker
