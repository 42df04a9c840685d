/*
 * Gets a work manager from the module on each get, casting the provided value to Context first.
 */
package com.zalririx.sdk.internal

import app.provider.ScopedProvided
import android.content.Context

class WorkManagerProvider3 constructor(
    private val module: CountContinuation,
    private val contextProvider: ContextProvider
) : ScopedProvided<Any> {
    override fun `get`(): Any = module.provideWorkManager(contextProvider.`get`() as Context)
}
