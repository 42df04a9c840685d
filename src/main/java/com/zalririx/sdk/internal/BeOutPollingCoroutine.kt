/*
 * Performs one status poll for a provider key against its owner: it fetches the status, always
 * hands it to the owner's state machine, and reports it to tracking only when it is newer. Any
 * exception is caught, logged and sent as a diagnostic instead of propagating.
 */
package com.zalririx.sdk.internal

import android.util.Log
import com.zalririx.sdk.api.services.beout.BeOutNotificationPayload

internal class BeOutPollingCoroutine(
    private val owner: BeOutServiceImpl,
    private val providerKey: String
) {
    suspend fun execute() {
        try {
            owner.trackingServicePort.onDiagnostics("requesting status")
            val beOutNotificationPayload: BeOutNotificationPayload = owner.servicePort.api.fetchBeOutStatus(providerKey)
            owner.stateMachine.onEvent(NewStatus(beOutNotificationPayload))
            // The check is strictly greater, so a repeat with the same updatedAt (lastUpdated 100,
            // updatedAt 100) still reaches the state machine but is not reported again.
            if (beOutNotificationPayload.updatedAt > owner.lastUpdated) {
                owner.trackingServicePort.onPollReceived(beOutNotificationPayload)
                owner.lastUpdated = beOutNotificationPayload.updatedAt
            }
        } catch (error: Exception) {
            if (Logger2.enabled) {
                Log.d(
                    "BeOutService",
                    "Error polling",
                    error
                )
            }
            owner.trackingServicePort.onDiagnostics(
                "Error polling: ${error.message}"
            )
        }
    }
}
