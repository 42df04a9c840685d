/*
 * Search result that carries the stations found and prints as Found(...).
 */
package com.zalririx.sdk.internal

import common.StationList

internal data class FoundStations(
    val stations: StationList
) : StationSearchResult {
    override fun toString(): String = "Found(stations=$stations)"
}
