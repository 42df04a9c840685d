package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.domains.BeaconScanEvent
import com.zalririx.sdk.internal.domains.events.ClockInfoEvent
import com.zalririx.sdk.internal.domains.ConnectivityEvent
import com.zalririx.sdk.internal.domains.DataEvent
import com.zalririx.sdk.internal.domains.events.BluetoothStatusEvent
import com.zalririx.sdk.internal.domains.events.LifeCycleEvent

/**
 * The tracking session's listeners of its monitors, built from its typed handlers. Each monitor
 * hands its listeners the events of its own type; the monitor registry routes a listener by its
 * interface.
 */
internal inline fun EventSink(crossinline onEvent: (ConnectivityEvent) -> Unit): EventSink =
    object : EventSink {
        override fun accept(obj: Any?) = onEvent(obj as ConnectivityEvent)
    }

internal inline fun ScopedEventHandler(crossinline onEvent: (LifeCycleEvent) -> Unit): ScopedEventHandler =
    object : ScopedEventHandler {
        override fun accept(obj: Any?) = onEvent(obj as LifeCycleEvent)
    }

internal inline fun ResultCallback(crossinline onEvent: (ClockInfoEvent) -> Unit): ResultCallback =
    object : ResultCallback {
        override fun accept(obj: Any?) = onEvent(obj as ClockInfoEvent)
    }

internal inline fun ScopedStateHandler(crossinline onEvent: (DataEvent) -> Unit): ScopedStateHandler =
    object : ScopedStateHandler {
        override fun accept(obj: Any?) = onEvent(obj as DataEvent)
    }

internal inline fun TrackingIdleListener(crossinline onEvent: (DataEvent) -> Unit): TrackingIdleListener =
    object : TrackingIdleListener {
        override fun accept(obj: Any?) = onEvent(obj as DataEvent)
    }

internal inline fun ResourceHandle(crossinline onEvent: (BluetoothStatusEvent) -> Unit): ResourceHandle =
    object : ResourceHandle {
        override fun accept(obj: Any?) = onEvent(obj as BluetoothStatusEvent)
    }

/**
 * Takes the beacon scan events of the tracking session's beacon scanning.
 */
internal fun interface BeaconScanListener {
    fun onBeaconScan(event: BeaconScanEvent)
}

/**
 * Tells an idle listener of an event.
 */
internal fun TrackingIdleListener.onIdle(event: DataEvent) = accept(event)

internal fun ScopedStateHandler.handle(event: DataEvent) = accept(event)
