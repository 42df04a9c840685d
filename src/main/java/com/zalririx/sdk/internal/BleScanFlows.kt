package com.zalririx.sdk.internal

import android.bluetooth.le.ScanResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * The BLE scan results: the scan starts when the flow is collected and stops when its collector
 * leaves ([BleScanContinuation.run]).
 */
internal fun flow(continuation: BleScanContinuation): Flow<ScanResult> = callbackFlow { continuation.run(this) }

/** The scope that the shared beacon flows live in. */
internal val BleScannerProvider.scope: CoroutineScope
    get() = externalScope

/**
 * The beacons that the BLE scan sees, mapped from the scan results by [BeaconSightingScanMapper].
 */
internal val BleScannerProvider.flow: Flow<Beacon?>
    get() = WrappedFlow(flow(BleScanContinuation(this)))

/**
 * Where a record's payload starts in the scan record ([RecordParser] keeps it in the length field).
 */
internal val PacketState.start: Int
    get() = length
