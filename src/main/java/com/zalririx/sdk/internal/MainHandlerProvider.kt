/*
 * Returns a new Handler bound to the main looper of the context from contextProvider on every get
 * call.
 */
package com.zalririx.sdk.internal

import android.os.Handler
import app.provider.ScopedProvided

internal class MainHandlerProvider(
    private val module: CountContinuation,
    private val contextProvider: ContextProvider
) : ScopedProvided<Handler> {
    override fun get(): Handler =
        with(module) { Handler(contextProvider.get().mainLooper) }
}
