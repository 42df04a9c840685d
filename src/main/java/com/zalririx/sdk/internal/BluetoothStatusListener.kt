package com.zalririx.sdk.internal

/**
 * The Bluetooth status monitor's name for its listeners: the [ResourceHandle] that the tracking
 * session hands it, told each new status (a [BluetoothStatusEvent]) through [ResourceHandle.accept].
 */
internal typealias BluetoothStatusListener = ResourceHandle
