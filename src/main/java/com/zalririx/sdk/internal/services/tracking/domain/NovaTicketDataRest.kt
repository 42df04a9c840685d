/*
 * Internal serializable form of NovaTicketData, tagged "nova", whose nullable data property maps
 * to the JSON key data.
 */
package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.services.tracking.domain.NovaTicketData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("nova")
internal data class NovaTicketDataRest(
        @SerialName("data")
        val data: String?
): NovaTicketData {
    override fun data(): String? = data
}
