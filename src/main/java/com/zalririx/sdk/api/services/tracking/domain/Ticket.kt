/*
 * A ticket's fare, class, validity window and passes, with its kind-specific ticket data and
 * descriptive texts that may be null.
 */
package com.zalririx.sdk.api.services.tracking.domain

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.pass.PassInfo
import com.zalririx.sdk.api.domains.user.ClassLevel

interface Ticket {
    fun fareTypeDisplayName(): String
    fun classLevel(): ClassLevel
    fun validFrom(): Instant
    fun validUntil(): Instant
    /**
     * TicketData declares no members; its sub-interfaces carry the content of each kind.
     */
    fun ticketData(): TicketData
    fun passes(): List<PassInfo>
    fun validityDescription(): String?
    fun validityDetails(): String?
    fun description(): String?
    fun requiresAdditionalCheck(): Boolean
    fun language(): String
}
