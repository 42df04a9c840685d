/*
 * Check-in request whose only content is an event name.
 */
package com.zalririx.sdk.internal

data class FlushingEvent(val eventName: String) : CheckInRequest
