/*
 * Serializable invoice consumption user that returns its stored fields through the
 * InvoiceConsumptionUser accessors. The first and last names may be null, but the user id is
 * always required.
 */
package com.zalririx.sdk.internal.domains.invoice

import com.zalririx.sdk.api.domains.invoice.InvoiceConsumptionUser
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("consumptionUser")
data class InvoiceConsumptionUserRest(
    val firstName: String?,
    val lastName: String?,
    val userId: String
) : InvoiceConsumptionUser {
    override fun firstName(): String? {
        return firstName
    }

    override fun lastName(): String? {
        return lastName
    }

    override fun userId(): String {
        return userId
    }
}
