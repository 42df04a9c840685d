package com.zalririx.sdk.internal

/**
 * The outcome of a station lookup: stations found, none nearby, still loading, or lookup turned
 * off.
 */
internal sealed interface StationSearchResult

internal object NoNearbyStationState : StationSearchResult

internal object StationLookupDisabledState : StationSearchResult
