package com.zalririx.sdk.api.services.tracking.domain

/**
 * What the server adds to a travel authorisation, by the ticketing system that issued it.
 */
interface AdditionalInfo {
    interface Nova : AdditionalInfo {
        val fqCode: String?
        val novaTicketId: String?
    }

    interface NovaPt : AdditionalInfo {
        val fqCode: String
        val novaTicketId: String
        val originalSystem: String
    }

    interface Sncb : AdditionalInfo {
        val ticketNumber: String
        val shortSmsCode: String
        val longSmsCode: String
    }

    interface StringCode : AdditionalInfo {
        val shortCode: String
    }

    interface Empty : AdditionalInfo
}
