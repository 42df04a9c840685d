package com.zalririx.sdk.internal

/**
 * Implements JourneyHandler over a journey context and its state manager.
 */
internal class JourneyManager(
    internal val journeyContext: JourneyContext,
    internal val journeyStateManager: JourneyStateManager
) : JourneyHandler
