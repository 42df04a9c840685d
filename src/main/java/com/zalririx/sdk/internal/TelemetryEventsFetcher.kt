/*
 * Reads telemetry events recorded since a watermark from the SQLite journey queries and decodes
 * each row's JSON data into a string map. Any failure yields an empty list, logged only when
 * logging is enabled.
 */
package com.zalririx.sdk.internal

import android.util.Log
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.domains.telemetry.TelemetryEvent
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

internal fun TelemetrySqliteAdapterImpl.TelemetryEventsFetcher(
    timestampWatermark: Instant
): List<TelemetryEvent> {
    return try {
        database.journeyQueries
            .selectSince(timestampWatermark.toEpochMilli())
            .executeAsList()
            .map { e ->
                TelemetryEvent(
                    e.type,
                    Instant.ofEpochMilli(e.createdAt),
                    e.data_.let {
                        // Data that decodes to JSON null makes the !! throw, and the catch then
                        // returns an empty list for the whole call, not just for that row.
                        SerializationModules.defaultJson.decodeFromString(
                            MapSerializer(String.serializer(), String.serializer()).nullable,
                            it
                        )
                    }!!
                )
            }
    } catch (exception: Exception) {
        if (Logger2.enabled) {
            Log.e("TelemetrySqliteAdapter", "getEvents", exception)
        }
        emptyList()
    }
}
