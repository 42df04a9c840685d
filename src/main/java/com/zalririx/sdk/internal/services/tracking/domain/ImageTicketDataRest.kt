package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.services.tracking.domain.ImageTicketData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Data class representing image ticket data.
 *
 * @property checkInStationName Human readable name of the check in station.
 * @property data The data of the ticket.
 * @property mimeType The mime type of the ticket.
 * @property userData The user data of the ticket.
 */
@Serializable
@SerialName("image")
internal data class ImageTicketDataRest(
    @SerialName("mimeType")
    val mimeType: String,
    @SerialName("data")
    val data: String,
    @SerialName("userData")
    val userData: UserDataRest,
    @SerialName("checkinStationName")
    val checkInStationName: String?
) : ImageTicketData {

    /**
     * Returns the deserialized nested object itself rather than a copy.
     */
    override fun userData(): UserDataRest {
        return userData
    }

    /**
     * The wire key is "checkinStationName" with a lower-case i, and the value may be null.
     */
    override fun checkInStationName(): String? {
        return checkInStationName
    }

    override fun data(): String {
        return data
    }

    /**
     * Gives the format of the string that data() returns. Both come from the same ticket payload.
     */
    override fun mimeType(): String {
        return mimeType
    }

    /**
     * Data class representing the user data of an image ticket.
     *
     * @property firstName The first name of the user.
     * @property lastName The last name of the user.
     * @property dateOfBirth The date of birth of the user.
     */
    @Serializable
    data class UserDataRest(
        @SerialName("firstName")
        val firstName: String,
        @SerialName("lastName")
        val lastName: String,
        @SerialName("dateOfBirth")
        val dateOfBirth: String
    ) : ImageTicketData.UserData {

        /**
         * The date of birth stays as the raw string from the payload and is not parsed.
         */
        override fun dateOfBirth(): String {
            return dateOfBirth
        }

        override fun firstName(): String {
            return firstName
        }

        override fun lastName(): String {
            return lastName
        }
    }
}
