package com.zalririx.sdk.api.services

import com.google.android.gms.common.api.ResolvableApiException

/**
 * Handles the user interaction that the location settings need, e.g. showing the dialog of a
 * [ResolvableApiException].
 */
fun interface PositionResolvableExceptionListener {
    fun onResolvableApiException(resolvable: ResolvableApiException)
}
