package com.zalririx.sdk.internal

/**
 * The kinds of be-out events recorded for analytics; the name is the event's type.
 */
@Suppress("EnumEntryName")
internal enum class BeOutEventType {
    beOutPushReceived,
    beOutPollReceived,
    beOutScheduled,
    beOutAborted,
    beOutDiagnostics,
    beOutPerformed,
}
