package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.journey.v3.JourneyV3
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyState

/**
 * State holding the active [JourneyV3].
 */

internal class ActiveJourneyState(val journey: JourneyV3) : JourneyState()
