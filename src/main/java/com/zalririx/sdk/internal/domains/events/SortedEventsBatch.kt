package com.zalririx.sdk.internal.domains.events

internal data class SortedEventsBatch(val events: List<TrackingEvent> = emptyList()) {

    inline fun <reified T> containsEvent(): Boolean {
        return events.any{it is T}
    }

    /**
     * This takes the first event, so the highest persistenceId must come first; it returns -1 when
     * empty.
     */
    fun maxPersistenceId(): Long {
        return events.firstOrNull()?.persistenceId ?: -1
    }

    val isEmpty get() = events.isEmpty()
}
