/*
 * Builds a new SingleEventsBatchFlusher on each get() inside the module's receiver scope. Its four
 * dependencies are taken from their providers at call time: the events SQLite adapter, the
 * TrackerIdProvider, the JourneyTrackingImpl and the StateChangeListener.
 */
package com.zalririx.sdk.internal

import app.provider.ScopedProvided

internal class EventsBatchFlusherProvider(
	private val module: SdkServiceModule,
	private val eventsSqliteProvider: EventsSqliteAdapterProvider,
	private val eventsHttpProvider: ScopedProvided<TrackerIdProvider>,
	private val journeyTrackingProvider: ScopedProvided<JourneyTrackingImpl>,
	private val stateChangeListenerProvider: ScopedProvided<StateChangeListener>,
) : ScopedProvided<SingleEventsBatchFlusher> {
	override fun get(): SingleEventsBatchFlusher = with(module) {
		SingleEventsBatchFlusher(eventsSqliteProvider.get(), eventsHttpProvider.get(), journeyTrackingProvider.get(), stateChangeListenerProvider.get())
	}
}
