/*
 * Ticket data with string data, the holder's details, fqCode and the check-in station; only
 * novaTicketId may be null.
 */
package com.zalririx.sdk.api.services.tracking.domain

interface NovaDVTicketData : TicketData {
    fun data(): String
    fun userData(): UserData
    fun fqCode(): String
    fun checkInStationName(): String
    fun novaTicketId(): String?

    interface UserData {
        fun firstName(): String
        fun lastName(): String
        fun dateOfBirth(): String
    }
}
