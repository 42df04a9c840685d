/*
 * Function object that passes the given warning set straight to the warning manager for removal.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.tracking.JourneyTracking

class RemoveWarningsFunction(private val warningManager: WarningManager) : (Set<JourneyTracking.Warning>) -> Unit {
    override fun invoke(warnings: Set<JourneyTracking.Warning>) {
        warningManager.removeWarnings(warnings)
    }
}
