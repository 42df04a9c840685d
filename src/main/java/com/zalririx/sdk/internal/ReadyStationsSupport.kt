package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Station
import stations.StationsStore

/**
 * Splits the stations found into the nearest one and the others; null when none was found.
 */
internal fun List<*>.splitFirst(): StationsStore? {
    val stations = filterIsInstance<Station>()
    return if (stations.isEmpty()) null else StationsStore(stations.first(), stations.drop(1))
}

/**
 * The stations the READY state publishes.
 */
internal val ReadyState.readyData: List<Station>
    get() = stations.all

/**
 * The check-in parameters the CHECKING_IN state publishes.
 */
internal val CheckingInState.checkInParams
    get() = checkInParamsWithPositions
