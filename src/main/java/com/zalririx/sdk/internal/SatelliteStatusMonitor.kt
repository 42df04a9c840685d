package com.zalririx.sdk.internal

/**
 * A satellite status watcher that hands the status changes to the listener in [holder].
 */
internal abstract class SatelliteStatusMonitor(val holder: FunctionListenerWrapper)
