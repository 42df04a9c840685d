/*
 * Ticket data shown as an image, with its MIME type, its data as a string, the holder's details
 * and an optional check-in station.
 */
package com.zalririx.sdk.api.services.tracking.domain

interface ImageTicketData : TicketData {
    fun mimeType(): String
    fun data(): String
    fun userData(): UserData
    fun checkInStationName(): String?

    interface UserData {
        fun firstName(): String
        fun lastName(): String
        fun dateOfBirth(): String
    }
}
