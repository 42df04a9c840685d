/*
 * Turns a compatibility response into either a warning or a change to the journey's ready state. A
 * warning takes priority and ends processing. Otherwise, a not-ready reason is merged into the
 * current reasons. When there is no reason and the state is verifying, EXPIRED_CLIENT is dropped.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.internal.adapters.json.CompatibilityRest
import com.zalririx.sdk.internal.adapters.json.toWarning
import java.util.EnumSet

internal class CompatibilityHandler(private val journeyStateManager: JourneyStateManager, private val warningManager: WarningManager) {

    fun applyCompatibility(compatibilityRest: CompatibilityRest) {
        val currentState = journeyStateManager.state
        val nextWarning = compatibilityRest.toWarning()
        val nextReason = compatibilityRest.toNotReadyReason()

        // Each response has only one outcome: once a warning exists, the reason is ignored even if
        // it is non-null.
        if (nextWarning != null) {
            warningManager.add(setOf(nextWarning))
            return
        }

        if (nextReason != null) {
            when (currentState.value) {
                // States 1 and 3 start a fresh set that holds only the new reason; any value other
                // than 1, 2 or 3 causes no request.
                1, 3 -> {
                    journeyStateManager.requestNotReadyState(EnumSet.of(nextReason))
                }

                2 -> {
                    val reasons = EnumSet.copyOf((currentState as VerifyingState).reasons)
                    // Copied, so the current state's set stays as it is. A reason already present
                    // triggers no new request.
                    if (reasons.add(nextReason)) {
                        journeyStateManager.requestNotReadyState(reasons)
                    }
                }
            }
        } else if (currentState.value == 2) {
            // Update tracking state to READY if reason disappears.
            val newReasons: EnumSet<JourneyTracking.NotReadyReason> = EnumSet.noneOf(JourneyTracking.NotReadyReason::class.java)
            newReasons.addAll((currentState as VerifyingState).reasons)
            // This branch acts only when EXPIRED_CLIENT was among the reasons. Example:
            // {EXPIRED_CLIENT} becomes empty and requests ready, while {EXPIRED_CLIENT, X}
            // requests not-ready with {X}.
            if (newReasons.removeAll(EnumSet.of(JourneyTracking.NotReadyReason.EXPIRED_CLIENT))) {
                compatibilityRest.toNotReadyReason()?.let { newReasons.add(it) }
                if (newReasons.isEmpty()) {
                    journeyStateManager.requestReadyState()
                } else {
                    journeyStateManager.requestNotReadyState(newReasons)
                }
            }
        }
    }
}
