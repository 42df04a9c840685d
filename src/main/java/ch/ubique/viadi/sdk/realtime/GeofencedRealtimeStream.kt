/*
 * Pairs a flow of realtime messages with a method that replaces the stream's bounding box filter.
 */
package ch.ubique.viadi.sdk.realtime

import ch.ubique.viadi.sdk.realtime.model.BoundingBoxFilter
import kotlinx.coroutines.flow.Flow

public interface GeofencedRealtimeStream<T> {
    public val downstream: Flow<RealtimeMessage<T>>
    public fun updateBoundingBoxFilter(newBoundingBoxFilter: BoundingBoxFilter)
}
