/*
 * Creates a new providers-change registrar on each get call, bound to the context the provider
 * returns at that time.
 */
package com.zalririx.sdk.internal

import app.provider.ScopedProvided

internal class ContextBoundProvider(
  private val module: LocationModule,
  private val contextProvider: ContextProvider
) : ScopedProvided<ProvidersChangeRegistrar> {

  override fun get(): ProvidersChangeRegistrar {
    val context = contextProvider.get()
    return ProvidersChangeRegistrar(context = context)
  }
}
