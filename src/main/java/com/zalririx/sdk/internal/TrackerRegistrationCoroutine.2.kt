package com.zalririx.sdk.internal


internal class TrackerRegistrationCoroutine(
    private val registrar: TrackerRegistrar,
    private val onResult: (Boolean) -> Unit
) {

    /**
     * Reports true only when both the tracker id request and the checkout event succeed. The
     * ownership check runs only after a successful send.
     */
    suspend fun run() {
        val tidState = registrar.requestTrackerId()

        val response = when (tidState) {
            is ApiSuccess -> {
                val tid = tidState.value
                val send = registrar.eventsHttpAdapter.sendCheckoutEventSuspend(tid)
                if (send is ApiSuccess) {
                    registrar.trackerActiveMonitor.checkTrackerOwnership()
                }
                send
            }

            else -> tidState
        }

        onResult(response is ApiSuccess)
    }

}
