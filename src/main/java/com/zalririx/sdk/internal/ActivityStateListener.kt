package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.domains.events.TrackingEvent

/**
 * A typed listener of a tracking monitor: the monitor's untyped events and failures reach it as
 * accept and onError.
 */
internal interface ActivityStateListener<T : TrackingEvent> : ExceptionCallback {
    fun onError(e: Exception)

    fun accept(event: T)

    override fun onFailure(exception: Exception) = onError(exception)

    @Suppress("UNCHECKED_CAST")
    override fun accept(obj: Any?) = accept(obj as T)
}
