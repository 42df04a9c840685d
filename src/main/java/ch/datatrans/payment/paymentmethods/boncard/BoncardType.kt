/*
 * Boncard kinds, stored in JSON by name, so renaming breaks reading.
 */
package ch.datatrans.payment.paymentmethods.boncard

enum class BoncardType {
    GIFT_CARD,
    SBB_VOUCHER
}
