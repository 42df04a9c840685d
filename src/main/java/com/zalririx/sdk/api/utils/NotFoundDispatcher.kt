package com.zalririx.sdk.api.utils

/**
 * Receives the result of a call that may find nothing.
 */
interface NotFoundDispatcher {
    fun onNotFound()
}
