/*
 * Passes downstream only values whose Beacon uuid, parsed as a UUID, is in allowedTypes; a
 * non-Beacon value or a malformed uuid string throws instead.
 */
package com.zalririx.sdk.internal

import kotlinx.coroutines.flow.FlowCollector
import java.util.UUID

internal class TypeFilteringCollector<T>(
    private val downstream: FlowCollector<T>,
    private val allowedTypes: ArrayList<UUID>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        if (UUID.fromString((value as Beacon).uuid) in allowedTypes) {

            @Suppress(
                "UNCHECKED_CAST"
            )
            (downstream as FlowCollector<Any?>).emit(value)
        }
    }
}
