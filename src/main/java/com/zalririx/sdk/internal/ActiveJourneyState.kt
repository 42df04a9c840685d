package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.journey.v3.JourneyV3

/**
 * State holding the active [JourneyV3].
 */

internal class ActiveJourneyState(val journey: JourneyV3) : BaseModel()
