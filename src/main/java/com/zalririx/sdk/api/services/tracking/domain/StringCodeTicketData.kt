/*
 * Ticket data as a short code and rows of text, either of which may be null.
 */
package com.zalririx.sdk.api.services.tracking.domain

interface StringCodeTicketData : TicketData {
    fun shortCode(): String?
    fun rows(): List<String>?
}
