/*
 * Each get() builds a new HeaderInterceptor from the request configuration that its provider
 * returns at that moment.
 */
package com.zalririx.sdk.internal

import app.provider.ScopedProvided

internal class HttpClientProvider(
  private val module: SdkServiceModule,
  private val httpRequestConfigurationProvider: ScopedProvided<HttpRequestConfiguration>,
) : ScopedProvided<HeaderInterceptor> {

  override fun get(): HeaderInterceptor {
    val getRequestConfiguration = httpRequestConfigurationProvider.get()
    return HeaderInterceptor(getRequestConfiguration)
  }
}
