package com.zalririx.sdk.internal

/**
 * The queries of the tracking_events table under the name the database uses.
 */
internal typealias TrackingEventQueries = TripQueries
