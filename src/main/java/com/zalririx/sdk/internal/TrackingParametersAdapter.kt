package com.zalririx.sdk.internal

/**
 * The tracking parameters of a community fetched from the server, under the name the tracking
 * session uses.
 */
internal typealias TrackingParametersAdapter = ILocation
