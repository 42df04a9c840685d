/*
 * Passes a Beacon on to the upstream collector only if its uuid string, parsed as a UUID, is in
 * allowedStates; all other beacons are dropped.
 */
package com.zalririx.sdk.internal

import kotlinx.coroutines.flow.FlowCollector
import java.util.UUID

internal class FilteringFlowCollector(
    private val upstream: FlowCollector<Beacon>,
    private val allowedStates: ArrayList<UUID?>,
) : FlowCollector<Beacon> {
    override suspend fun emit(value: Beacon) {
        // A uuid string that is not a valid UUID makes fromString throw, so that beacon fails the
        // emit instead of being dropped.
        if (UUID.fromString(value.uuid) in allowedStates) upstream.emit(value)
    }
}
