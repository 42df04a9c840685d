package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.BaseModel as JourneyState

/**
 * Journey state holding a [status].
 */
internal class StatusJourneyState(
    val status: BaseLinacEntry,
) : JourneyState() {
}
