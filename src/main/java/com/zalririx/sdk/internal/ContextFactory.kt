/*
 * Each get call wraps the context provider's current value in a new ContextHolder.
 */
package com.zalririx.sdk.internal

import app.provider.ScopedProvided

internal class ContextFactory(
    private val module: ContextModule,
    private val contextProvider: ContextProvider
) : ScopedProvided<ContextHolder> {
    override fun get(): ContextHolder = ContextHolder(contextProvider.get())
}
