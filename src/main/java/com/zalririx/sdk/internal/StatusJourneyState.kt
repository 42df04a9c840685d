package com.zalririx.sdk.internal

/**
 * Journey state holding a [status].
 */
internal class StatusJourneyState(
    val status: NamedIntValue,
) : JourneyState() {
}
