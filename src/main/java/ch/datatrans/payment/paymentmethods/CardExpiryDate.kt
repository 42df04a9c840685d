package ch.datatrans.payment.paymentmethods

/**
 * month is 1 to 12 and year has four digits.
 */
data class CardExpiryDate(val month: Int, val year: Int)
