/*
 * A StationsLoadedEvent that carries the resulting station lookup state.
 */
package com.zalririx.sdk.internal

internal data class StationsUpdated(val stationsResult: StationLookupState) : StationsLoadedEvent
