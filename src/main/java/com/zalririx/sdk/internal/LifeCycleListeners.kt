package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.domains.events.LifeCycleEvent

/**
 * A listener of the lifecycle monitor's events, as the trackers manager and the flushing
 * scheduler create it: the monitor hands each listener a LifeCycleEvent.
 */
internal inline fun LifeCycleListener(crossinline onEvent: (LifeCycleEvent) -> Unit): ScopedEventHandler =
    object : ScopedEventHandler {
        override fun accept(obj: Any?) = onEvent(obj as LifeCycleEvent)
    }

internal inline fun LifeCycleEventAdapter(crossinline onEvent: (LifeCycleEvent) -> Unit): ScopedEventHandler =
    LifeCycleListener(onEvent)

/**
 * Tells the listener of a lifecycle event.
 */
internal fun ScopedEventHandler.onLifeCycleEvent(event: LifeCycleEvent) = accept(event)
