/*
 * Serializable REST form of a journey correction invoice item, mapping each JSON field onto a
 * JourneyCorrectionInvoiceItem property.
 */
package com.zalririx.sdk.internal.domains.invoice

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.Money
import com.zalririx.sdk.api.domains.invoice.JourneyCorrectionInvoiceItem
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("journeyCorrection")
internal data class JourneyCorrectionInvoiceItemRest(
        @SerialName("journeyId")
        override val journeyId: String?,
        @SerialName("amount")
        override val amount: Money,
        @SerialName("correctedAt")
        @Contextual
        override val correctedAt: Instant,
        @SerialName("consumptionUser")
        override val consumptionUser: InvoiceConsumptionUserRest?,
) : JourneyCorrectionInvoiceItem
