/*
 * Supplies a new LocationUpdatesRegistrar on each get(). It is built from the context and Handler
 * obtained from their providers at that moment, inside the module's receiver scope.
 */
package com.zalririx.sdk.internal

import android.os.Handler
import app.provider.ScopedProvided

class LocationStatusHandlerProvider(
	private val module: LocationModule,
	private val contextProvider: ContextProvider,
	private val handlerProvider: ScopedProvided<Handler>
) : ScopedProvided<LocationUpdatesRegistrar> {
	override fun get(): LocationUpdatesRegistrar = with(module) {
		LocationUpdatesRegistrar(contextProvider.get(), handlerProvider.get())
	}
}
