package com.zalririx.sdk.internal

/**
 * Implements JourneyHandler over a journey context and its state manager.
 */
internal class JourneyManager(
    private val journeyContext: JourneyContext,
    private val journeyStateManager: JourneyStateManager
) : JourneyHandler
