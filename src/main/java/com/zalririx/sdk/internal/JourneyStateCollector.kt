package com.zalririx.sdk.internal

internal class JourneyStateCollector(private val jsm: JourneyStateManager) {

    /**
     * Emits one snapshot of the current state and suspends until sdkStates accepts it.
     */
    suspend fun collect() {
        jsm.journeyContext.sdkStates.emit(jsm.journeyStateInformer.state)
    }
}
