package com.zalririx.sdk.internal

import app.provider.ScopedProvided

internal class ConnectivityCheckerProvider(
  private val module: SdkServiceModule,
  private val connectivityProvider: ScopedProvided<ConnectivityMonitor>,
  private val serverClockProvider: ScopedProvided<ServerClock>,
  private val stateChangeEventListenerProvider: ScopedProvided<(PlatformStateEvent) -> Unit>
) : ScopedProvided<ConnectivityProvider> {

  /**
   * Every call builds a new ConnectivityProvider from the current values of all three providers.
   */
  override fun get(): ConnectivityProvider {
    return ConnectivityProvider(
      connectivityProvider.get(),
      serverClockProvider.get(),
      stateChangeEventListenerProvider.get()
    )
  }
}
