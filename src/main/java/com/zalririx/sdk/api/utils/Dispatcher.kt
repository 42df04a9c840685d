package com.zalririx.sdk.api.utils

/**
 * Receives the result of an SDK call that reports through callbacks.
 */
interface Dispatcher<T> {
    fun onResult(result: T)
}
