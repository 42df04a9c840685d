/*
 * Holds the merchant, amount and currency that ThreeDStatusLoader queries.
 */
package ch.datatrans.payment

data class ThreeDStatus(
    val merchantId: String,
    val amount: Int,
    val currencyCode: String
)
