package com.zalririx.sdk.internal.domains.events

internal data class SortedEventsBatch(val events: List<TrackingEvent> = emptyList()) {

    inline fun <reified T> containsEvent(): Boolean {
        return events.any{it is T}
    }

    /**
     * The events come oldest first (ascending persistenceId), so this takes the last event; it
     * returns -1 when empty.
     */
    fun maxPersistenceId(): Long {
        return events.lastOrNull()?.persistenceId ?: -1
    }

    val isEmpty get() = events.isEmpty()
}
