/*
 * Tracking state NOT_READY with value 2, carrying the reasons it is not ready. After the
 * superclass step, it re-runs the compatibility check unless the result is already LATEST, then
 * starts checks and updates. All three are skipped when the client is expired.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.internal.adapters.json.CompatibilityRest
import java.util.EnumSet

internal class NotReadyState(val reasons: EnumSet<JourneyTracking.NotReadyReason>) : PostStateOperationsHolder(), EventHandlerMarker {

    override val value: Int = 2

    override fun removeCheckoutTrackerTask2() {
        super.removeCheckoutTrackerTask2()

        if (!reasons.contains(JourneyTracking.NotReadyReason.EXPIRED_CLIENT)) {
            // This requires post-state operations to be present and their compatibilityTask to be
            // a CompatibilityTask; otherwise the cast throws.
            val compatibilityTask = requirePostStateOperations().compatibilityTask as CompatibilityTask
            if (compatibilityTask.compatibility != CompatibilityRest.LATEST) {
                compatibilityTask.checkCompatibility()
            }
            requirePostStateOperations().startChecks()
            requirePostStateOperations().startUpdates()
        }


    }

    override val name: String
        get() = "NOT_READY"
}
