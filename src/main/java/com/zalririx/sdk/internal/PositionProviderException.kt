package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.domains.PositionProviderStatus

/**
 * Why a position provider could not start, with the provider status it leads to.
 */
class PositionProviderException(
    message: String? = null,
    val throwable: Throwable? = null,
    val positionProviderStatus: PositionProviderStatus? = null,
) : Exception(message, throwable) {
    val status: PositionProviderStatus?
        get() = positionProviderStatus

    val error: Throwable?
        get() = throwable
}
