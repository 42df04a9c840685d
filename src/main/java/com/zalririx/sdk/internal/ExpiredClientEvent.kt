package com.zalririx.sdk.internal

/**
 * The server no longer supports this version of the SDK.
 */
internal object ExpiredClientEvent : CheckInRequest
