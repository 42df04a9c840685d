package com.zalririx.sdk.internal

/**
 * The context that the journey states and their listeners share: the tracking controller.
 */
internal typealias JourneyContext = TrackingController

/**
 * The ticker that times the tracking-idle checkout.
 */
internal typealias TrackingIdleTicker = Ticker
