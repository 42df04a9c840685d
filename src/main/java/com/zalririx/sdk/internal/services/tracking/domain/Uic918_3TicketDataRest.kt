/*
 * Holds a ticket's data string, its holder's name and birth date, and an optional check-in
 * station. It exposes them through the public Uic918_3TicketData interface by returning the stored
 * fields.
 */
package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.services.tracking.domain.Uic918_3TicketData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class serial name uic918_3 identifies this subtype in polymorphic encoding and decoding, so
 * it must match the type value the other side uses.
 */
@Serializable
@SerialName("uic918_3")
internal data class Uic918_3TicketDataRest(
    @SerialName("data") val data: String,
    @SerialName("userData") val userData: UserDataRest,
    @SerialName("checkinStationName") val checkInStationName: String?,
) : Uic918_3TicketData {
    override fun data(): String = data

    override fun userData(): Uic918_3TicketData.UserData = userData

    override fun checkInStationName(): String? = checkInStationName

    /**
     * Holder details; dateOfBirth is kept as the raw string, with no parsing or format check.
     */
    @Serializable
    internal data class UserDataRest(
        @SerialName("firstName") val firstName: String,
        @SerialName("lastName") val lastName: String,
        @SerialName("dateOfBirth") val dateOfBirth: String,
    ) : Uic918_3TicketData.UserData {
        override fun firstName(): String = firstName

        override fun lastName(): String = lastName

        override fun dateOfBirth(): String = dateOfBirth
    }
}
