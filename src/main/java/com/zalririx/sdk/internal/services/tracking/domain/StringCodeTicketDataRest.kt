/*
 * JSON model for string-code ticket data, exposing its short code and text rows through the
 * StringCodeTicketData accessors.
 */
package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.services.tracking.domain.StringCodeTicketData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("stringCode")
internal data class StringCodeTicketDataRest(
    @SerialName("shortCode")
    val shortCode: String?,
    @SerialName("rows")
    val rows: List<String>?
) : StringCodeTicketData {
    /**
     * Either field may be null, and the accessors return that null unchanged.
     */
    override fun rows(): List<String>? = rows

    override fun shortCode(): String? = shortCode
}
