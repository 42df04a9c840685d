/*
 * Hands initial loading to the session's version check and returns its result.
 */
package com.zalririx.sdk.internal

class InitialDataLoader(private val tracker: TrackingSession) {

    // load the motionDataVersion
    suspend fun loadInitialData() = tracker.motionDataVersionCheck.run()

}
