package com.zalririx.sdk.api.services.beout

/**
 * Whether the server sees the user in or out of the vehicle.
 */
@Suppress("EnumEntryName")
enum class BeOutInOutStatus {
    `in`,
    out,
}
