package com.zalririx.sdk.api.domains.user.payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Current assigned status of the Payment Method
 */
@Serializable
enum class PaymentMethodStatus {
   /**
    * Each SerialName string is the serialized form, independent of constant names.
    */
   @SerialName("pending")
    PENDING,
   @SerialName("authorized")
    AUTHORIZED,
   @SerialName("refused")
    REFUSED
}
