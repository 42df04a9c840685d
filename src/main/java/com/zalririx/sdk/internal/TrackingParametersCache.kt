package com.zalririx.sdk.internal

/**
 * The community extent cache under the name the tracking session uses.
 */
internal typealias TrackingParametersCache = CommunityExtentCache
