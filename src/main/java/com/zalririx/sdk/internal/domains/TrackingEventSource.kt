/*
 * Origin of a tracking event, mapped to short lowercase wire names.
 */
package com.zalririx.sdk.internal.domains

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class TrackingEventSource {
    @SerialName("app")
    APP,

    @SerialName("user")
    USER,

    @SerialName("jm")
    JM,

    @SerialName("system")
    SYSTEM,

    /**
     * No serial name is given, so this entry is written and read as UNKNOWN.
     */
    UNKNOWN,
}
