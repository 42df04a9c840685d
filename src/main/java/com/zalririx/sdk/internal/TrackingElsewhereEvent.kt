package com.zalririx.sdk.internal

/**
 * The server reports that the same journey is tracked on another client.
 */
internal object TrackingElsewhereEvent : CheckInRequest
