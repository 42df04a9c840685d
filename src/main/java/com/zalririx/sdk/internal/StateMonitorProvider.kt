/*
 * Each get builds a new LifecycleEventDispatcher from a freshly provided clock and state listener.
 * It then registers the dispatcher's process observer on the app-wide process lifecycle.
 */
package com.zalririx.sdk.internal

import app.provider.ScopedProvided
import androidx.lifecycle.ProcessLifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class StateMonitorProvider(
    private val module: PlaceholderMarker,
    private val serverClockProvider: ScopedProvided<ServerClock>,
    private val coroutineScopeProvider: ScopedProvided<CoroutineScope>,
    private val stateChangeListenerProvider: ScopedProvided<StateChangeListener>
) : ScopedProvided<LifecycleEventDispatcher> {
    override fun get(): LifecycleEventDispatcher {
        val serverClock = serverClockProvider.get()
        val coroutineScope = coroutineScopeProvider.get()
        val stateChangeListener = stateChangeListenerProvider.get()
        return LifecycleEventDispatcher(serverClock, stateChangeListener).also {
            // The observer is added from a coroutine on the main dispatcher because lifecycle
            // observers must be added on the main thread. get returns before that registration has
            // run.
            coroutineScope.launch(Dispatchers.Main) {
                ProcessLifecycleOwner.get().lifecycle.addObserver(it.processObserver)
            }
        }
    }
}
