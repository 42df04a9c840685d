/*
 * Builds a context holder through the AppModule, passing the Context taken from the context
 * provider on each get() call.
 */
package com.zalririx.sdk.internal

import app.provider.ScopedProvided

import android.content.Context

internal class ContextHolderProvider(
    val module: AppModule,
    val contextProvider: ContextProvider,
) : ScopedProvided<Any> {

    override fun get(): Any {
        return this.module.provideContextHolder(this.contextProvider.get() as Context)
    }

}
