package com.zalririx.sdk.api.services.tracking.domain

/**
 * What a check-in came to; a [com.zalririx.sdk.api.services.tracking.CheckInError] when it failed.
 */
interface CheckInResult
