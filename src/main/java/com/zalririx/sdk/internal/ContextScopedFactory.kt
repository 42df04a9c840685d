/*
 * Each get wraps the provider's current Context in a new DeviceStateInspector, and a non-Context
 * value fails the cast.
 */
package com.zalririx.sdk.internal

import app.provider.ScopedProvided

import android.content.Context

class ContextScopedFactory(
    private val module: PlaceholderMarker,
    private val contextProvider: ContextProvider
) : ScopedProvided<Any> {

    override fun get(): Any {
        return DeviceStateInspector(
            contextProvider.get() as Context
        )
    }

}
