/*
 * Serializable money value whose JSON key "amount" maps onto value, paired with a currency string.
 */
package com.zalririx.sdk.internal.domains

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AmountRest(@SerialName("amount") val value: Int, val currency: String)
