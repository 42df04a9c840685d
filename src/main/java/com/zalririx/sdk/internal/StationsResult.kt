package com.zalririx.sdk.internal

/**
 * A station lookup outcome under the name the journey state uses.
 */
internal typealias StationsResult = StationSearchResult
