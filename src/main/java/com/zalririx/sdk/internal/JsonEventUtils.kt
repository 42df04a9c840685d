/*
 * Builds the app-sourced DataEvent that reports why tracking is idle, stamped with the server
 * clock's current time.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.domains.DataEvent
import com.zalririx.sdk.internal.domains.TrackingEventSource
import kotlinx.serialization.json.JsonArrayBuilder
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import java.util.ArrayList

internal object JsonEventUtils {

    /**
     * Keeps list order and writes null entries as JSON null, so ["A", null] becomes ["A",null],
     * and an empty list gives an empty array.
     */
    private fun putJsonStrings(list: List<String?>, builder: JsonArrayBuilder) =
            list.forEach { builder.add(it?.let { JsonPrimitive(it) } ?: JsonNull) }

    /**
     * The data object holds a single reason key containing that array.
     */
    fun createIdleEvent(serverClock: ServerClock, reasons: List<String?>) =
        DataEvent(
            subtype = "trackingIdleReason",
            data = JsonObject(
                mapOf(
                    "reason" to buildJsonArray { putJsonStrings(reasons, this) }
                )
            ),
            TrackingEventSource.APP,
            serverClock.currentTime()
        )
}
