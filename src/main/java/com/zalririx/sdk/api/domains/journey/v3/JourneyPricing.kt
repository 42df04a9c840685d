/*
 * The price details of a journey: all amounts and the currency may be null, but the ticket list
 * cannot.
 */
package com.zalririx.sdk.api.domains.journey.v3

import com.zalririx.sdk.api.domains.Money
import com.zalririx.sdk.api.domains.journey.SoldTicket

interface JourneyPricing {
    val price: Money?
    val rawPrice: Money?
    val finalPrice: Money?
    val currency: String?
    val tickets: List<SoldTicket>
}
