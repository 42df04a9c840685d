/*
 * Holds Boncard settings, defaulting to a list containing only the gift card type.
 */
package ch.datatrans.payment.paymentmethods.boncard

data class BoncardConfig(
    internal val boncardTypes: List<BoncardType> = listOf(BoncardType.GIFT_CARD)
)
