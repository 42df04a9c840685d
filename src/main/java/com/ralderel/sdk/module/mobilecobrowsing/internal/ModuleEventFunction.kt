package com.ralderel.sdk.module.mobilecobrowsing.internal

import io.reactivex.rxjava3.functions.Function
import state.InitializationState

/**
 * The co-browsing module's steps on the client's streams, chosen by kind: 0 keys the client's states
 * by their phase, 1 keys the control values by themselves, 2 reads a control value as whether
 * co-browsing shows.
 */
class ModuleEventFunction(private val kind: Int) : Function<Any, Any> {
    override fun apply(t: Any): Any = when (kind) {
        0 -> (t as InitializationState).phase
        1 -> t
        2 -> t as Boolean
        else -> throw IllegalStateException("Unexpected value: $kind")
    }
}
