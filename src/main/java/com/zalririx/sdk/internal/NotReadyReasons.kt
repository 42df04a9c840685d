package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.tracking.JourneyTracking.NotReadyReason

/**
 * Transient reasons are cleared by the next station lookup result; every other reason waits for
 * the user to act.
 */
internal val NotReadyReason.isTransient: Boolean
    get() = this == NotReadyReason.LOADING_STATIONS || this == NotReadyReason.NO_NEARBY_STATION

/**
 * Adds the element when the condition holds, and removes it otherwise.
 */
internal fun <T> MutableSet<T>.addOrRemove(element: T, condition: Boolean) {
    if (condition) add(element) else remove(element)
}
