/*
 * Says whether the system or the user aborted a be-out.
 */
package com.zalririx.sdk.api.services.beout

@Suppress("EnumEntryName")
enum class BeOutAbortReason {
    systemInitiated,
    userInitiated,
}
