/*
 * Builds a new DispatcherBridge on each get(). It uses the scope and dispatcher obtained from
 * their providers at that moment, inside the module's receiver scope.
 */
package com.zalririx.sdk.internal

import app.provider.ScopedProvided
import kotlinx.coroutines.CoroutineScope

internal class DispatcherBridgeProvider(
	private val module: SdkServiceModule,
	private val scopeProvider: ScopedProvided<CoroutineScope>,
	private val dispatcherProvider: DispatcherProviderFactory,
) : ScopedProvided<DispatcherBridge> {
	override fun get(): DispatcherBridge = with(module) {
		DispatcherBridge(scopeProvider.get(), dispatcherProvider.get())
	}
}
