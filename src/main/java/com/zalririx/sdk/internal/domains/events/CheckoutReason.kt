/*
 * Lists the reasons a check-out can record, serialized under each SerialName rather than the
 * constant name, so BACKEND_ZOMBIE_CLOSE is written as "backendZombieClose".
 */
package com.zalririx.sdk.internal.domains.events

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal enum class CheckoutReason {
    @SerialName("backendAutoClose")
    BACKEND_AUTO_CLOSE,

    @SerialName("backendZombieClose")
    BACKEND_ZOMBIE_CLOSE,

    @SerialName("beOut")
    BE_OUT,

    @SerialName("trackingIdle")
    TRACKING_IDLE,

    @SerialName("userAction")
    USER_ACTION,

    @SerialName("closedElsewhere")
    CLOSED_ELSEWHERE,
}
