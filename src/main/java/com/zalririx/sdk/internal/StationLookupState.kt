package com.zalririx.sdk.internal

/**
 * A station lookup outcome under the name the station events use.
 */
internal typealias StationLookupState = StationSearchResult
