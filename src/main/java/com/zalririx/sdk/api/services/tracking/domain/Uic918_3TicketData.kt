/*
 * Ticket data as a string, with the holder's name and date of birth and an optional check-in
 * station name.
 */
package com.zalririx.sdk.api.services.tracking.domain

interface Uic918_3TicketData : TicketData {
    fun data(): String
    fun userData(): UserData
    fun checkInStationName(): String?

    interface UserData {
        fun firstName(): String
        fun lastName(): String
        fun dateOfBirth(): String
    }
}
