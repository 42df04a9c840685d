package com.zalririx.sdk.api.utils

import java.io.IOException

/**
 * Receives the errors that any authorized call to the server can end in.
 */
interface DispatcherWithAuthedApiCall {
    fun onAuthError()

    fun onNetworkError(e: IOException)

    fun onServerError()

    fun onUnknownError(e: Exception)
}
