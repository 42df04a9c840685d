/*
 * Builds a connectivity monitor through the module, passing the Context taken from the context
 * provider on each get() call.
 */
package com.zalririx.sdk.internal

import app.provider.ScopedProvided

import android.content.Context

class ContextBoundFactory(
    val module: PlaceholderMarker,
    val contextProvider: ContextProvider
) : ScopedProvided<Any> {

    override fun get(): Any {
        return this.module.provideConnectivityMonitor(this.contextProvider.get() as Context)
    }
}
