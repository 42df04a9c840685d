package com.zalririx.sdk.internal

internal class JourneyStateCollector(private val jsm: JourneyStateManager) {

    /** The state when the collector is made, so a state that a later one replaces before this runs still reaches sdkStates. */
    private val state = jsm.journeyStateInformer.state

    /**
     * Emits that snapshot of the state and suspends until sdkStates accepts it.
     */
    suspend fun collect() {
        jsm.journeyContext.sdkStates.emit(state)
    }
}
