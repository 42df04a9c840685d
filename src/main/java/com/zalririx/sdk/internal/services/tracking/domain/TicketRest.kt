/*
 * Decodes a ticket record from JSON with kotlinx.serialization and exposes it through the Ticket
 * interface. Each JSON key maps to one constructor property. The two validity instants are decoded
 * with InstantSerializer, and the pass list with PassInfoListSerializer. The override functions
 * return the stored values unchanged, so the object stays read-only once decoded.
 */
package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.pass.PassInfo
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.api.services.tracking.domain.Ticket
import com.zalririx.sdk.api.services.tracking.domain.TicketData
import com.zalririx.sdk.internal.InstantSerializer
import com.zalririx.sdk.internal.PassInfoListSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The keys validityDescription, validityDetails and description may be absent and then decode to
 * null. An absent requiresAdditionalCheck decodes to false. All other keys, including language,
 * must be present or decoding fails.
 */
@Serializable
internal data class TicketRest(
    @SerialName("fareTypeDisplayName")
    val fareTypeDisplayName: String,
    @SerialName("classLevel")
    val classLevel: ClassLevel,
    @SerialName("validFrom")
    @Serializable(with = InstantSerializer::class)
    val validFrom: Instant,
    @SerialName("validUntil")
    @Serializable(with = InstantSerializer::class)
    val validUntil: Instant,
    @SerialName("ticketData")
    val ticketData: TicketData,
    @SerialName("passes")
    @Serializable(with = PassInfoListSerializer::class)
    val passes: List<PassInfo>,
    @SerialName("validityDescription")
    val validityDescription: String? = null,
    @SerialName("validityDetails")
    val validityDetails: String? = null,
    @SerialName("description")
    val description: String? = null,
    @SerialName("requiresAdditionalCheck")
    val requiresAdditionalCheck: Boolean = false,
    @SerialName("language")
    val language: String,
) : Ticket {

    // Ticket exposes accessor functions rather than properties
    override fun fareTypeDisplayName(): String = fareTypeDisplayName

    override fun classLevel(): ClassLevel = classLevel

    override fun validFrom(): Instant = validFrom

    override fun validUntil(): Instant = validUntil

    override fun ticketData(): TicketData = ticketData

    override fun passes(): List<PassInfo> = passes

    override fun validityDescription(): String? = validityDescription

    override fun validityDetails(): String? = validityDetails

    override fun description(): String? = description

    /**
     * Returns false whether the key was absent or explicitly false, so callers cannot tell these
     * cases apart.
     */
    override fun requiresAdditionalCheck(): Boolean = requiresAdditionalCheck

    override fun language(): String = language
}
