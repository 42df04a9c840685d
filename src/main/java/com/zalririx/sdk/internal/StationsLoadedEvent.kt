package com.zalririx.sdk.internal

/**
 * Tells the journey state that the station lookup has a new outcome.
 */
internal interface StationsLoadedEvent : CheckInRequest

internal fun StationsLoadedEvent(stationsResult: StationLookupState): StationsLoadedEvent = StationsUpdated(stationsResult)
