/*
 * Wraps a flow of realtime messages, exposed as downstream and covariant in T.
 */
package ch.ubique.viadi.sdk.realtime

import kotlinx.coroutines.flow.Flow

class TripRealtimeStream<out T>(
    val downstream: Flow<RealtimeMessage<T>>,
)
