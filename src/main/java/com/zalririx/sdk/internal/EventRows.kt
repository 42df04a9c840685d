package com.zalririx.sdk.internal

import com.squareup.sqldelight.Query

/**
 * One stored event row as the events adapter reads it: its row id and its JSON.
 */
internal data class EventRow(val persistenceId: Long, val eventJson: String?)

/**
 * The oldest events of one tracker, at most limit of them, in insertion order.
 */
internal fun TripQueries.queryEvents(trackerId: String, limit: Int): Query<EventRow> =
    queryFromId(trackerId, limit.toLong()) { id, _, _, json -> EventRow(id, json) }
