package com.zalririx.sdk.internal

/**
 * Implements StationLookupListener over a journey context and its state manager.
 */
internal class JourneyManager(
    internal val journeyContext: JourneyContext,
    internal val journeyStateManager: JourneyStateManager
) : StationLookupListener
