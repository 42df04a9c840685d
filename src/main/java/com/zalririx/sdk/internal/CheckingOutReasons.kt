package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.tracking.JourneyTracking

/**
 * Checking out for the reasons that a tracker's data carries; a tracker without reasons checks
 * out with none.
 */
internal fun JourneyStateManager.setStateToCheckingOut2(reasons: Set<*>?) =
    setStateToCheckingOut2(reasons.orEmpty().filterIsInstance<JourneyTracking.CheckingOutReason>().toSet())
