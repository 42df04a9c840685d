/*
 * Serializable ticket payload behind the public NovaDVTicketData interface: each deserialized
 * field is returned through an accessor override, and the nested user record implements UserData
 * the same way.
 */
package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.services.tracking.domain.NovaDVTicketData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("novaDv")
internal data class NovaDVTicketDataRest(
    val data: String,
    val userData: UserDataRest,
    val fqCode: String,
    @SerialName("checkinStationName") val checkInStationName: String,
    val novaTicketId: String?
) : NovaDVTicketData {
    @Serializable
    internal data class UserDataRest(
        val firstName: String,
        val lastName: String,
        val dateOfBirth: String
    ) : NovaDVTicketData.UserData {
        override fun dateOfBirth() = dateOfBirth
        override fun firstName() = firstName
        override fun lastName() = lastName
    }

    override fun data() = data
    /**
     * The explicit return type exposes the nested record only as the public UserData interface.
     */
    override fun userData(): NovaDVTicketData.UserData = userData
    override fun fqCode() = fqCode
    override fun checkInStationName() = checkInStationName
    /**
     * Returns null when the payload holds a null ticket id.
     */
    override fun novaTicketId() = novaTicketId
}
