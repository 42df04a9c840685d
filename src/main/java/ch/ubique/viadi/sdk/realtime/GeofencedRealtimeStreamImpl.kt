/*
 * Shared base for geofenced streams that holds an optional WebSocket and the current bounding box
 * filter as a state flow, which starts as null.
 */
package ch.ubique.viadi.sdk.realtime

import ch.ubique.viadi.sdk.realtime.model.BoundingBoxFilter
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.WebSocket

internal abstract class GeofencedRealtimeStreamImpl<T> : GeofencedRealtimeStream<T> {

    internal var websocket: WebSocket? = null

    internal val boundingBoxFilter = MutableStateFlow<BoundingBoxFilter?>(null)

    override fun updateBoundingBoxFilter(newBoundingBoxFilter: BoundingBoxFilter) {
        // The public entry always passes forceSend false; subclasses implement the two-argument
        // overload.
        updateBoundingBoxFilter(newBoundingBoxFilter, false)
    }

    internal abstract fun updateBoundingBoxFilter(newBoundingBoxFilter: BoundingBoxFilter, forceSend: Boolean)
}
