/*
 * Builds a new connectivity monitor on every get call, from the connectivity source, server clock
 * and state-change callback its scoped providers return at that moment; no instance is cached.
 */
package com.zalririx.sdk.internal

import app.provider.ScopedProvided

internal class ConnectivityCheckerProvider(
  private val module: SdkServiceModule,
  private val connectivityProvider: ScopedProvided<ConnectivityProvider>,
  private val serverClockProvider: ScopedProvided<ServerClock>,
  private val stateChangeEventListenerProvider: ScopedProvided<(PlatformStateEvent) -> Unit>
) : ScopedProvided<ConnectivityMonitorImpl> {

  override fun get(): ConnectivityMonitorImpl {
    return ConnectivityMonitorImpl(
      connectivityProvider.get(),
      serverClockProvider.get(),
      stateChangeEventListenerProvider.get()
    )
  }
}
