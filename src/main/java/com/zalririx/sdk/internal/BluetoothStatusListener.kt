package com.zalririx.sdk.internal

/**
 * Told each new Bluetooth status (a [BluetoothStatusEvent]) through [accept].
 */
internal interface BluetoothStatusListener : ResourceHandle
