/*
 * Identifies which provider supplied location data; JSON conversion goes through
 * LocationProviderSerializer instead of the generated enum serializer.
 */
package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.internal.LocationProviderSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = LocationProviderSerializer::class)
enum class LocationProvider {
    @SerialName("unknown")
    UNKNOWN,

    @SerialName("mock")
    MOCK,

    @SerialName("gmaps")
    GOOGLE_MAPS_API
}
