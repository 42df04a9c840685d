package com.zalririx.sdk.internal.services.tracking.journey.state

/**
 * The journey state that the SDK publishes.
 */
typealias PublicJourneyState = JourneyState
