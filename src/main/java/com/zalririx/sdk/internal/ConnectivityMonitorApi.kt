package com.zalririx.sdk.internal

import android.content.Context
import com.zalririx.sdk.internal.domains.ConnectivityEvent

/**
 * The connectivity monitor that the journey tracking registers its listeners with; its
 * implementation is ConnectivityMonitorImpl, over a ConnectivityProvider.
 */
internal interface ConnectivityMonitor : ServiceContract {

    fun register4(connectivityEventListener: EventSink)

    fun unregister4(connectivityEventListener: EventSink)
}

/**
 * The tracking module's provider of the connectivity receiver.
 */
internal fun PlaceholderMarker.provideConnectivityMonitor(context: Context): ConnectivityProvider =
    ConnectivityProvider(context)

/**
 * EventSink.accept under the names the connectivity monitor calls.
 */
internal fun EventSink.onConnectivityEvent(event: ConnectivityEvent) = accept(event)

internal fun EventSink.onEvent(event: ConnectivityEvent) = accept(event)

/**
 * The platform events (connectivity, power, lifecycle) that the journey state machine takes in.
 */
internal typealias PlatformStateEvent = CheckInRequest
