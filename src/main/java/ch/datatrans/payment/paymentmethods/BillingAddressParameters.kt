/*
 * Billing address options: a format, MIN by default, and phone flag.
 */
package ch.datatrans.payment.paymentmethods

class BillingAddressParameters(
    val format: Format = Format.MIN,
    val isPhoneNumberRequired: Boolean = false
) {
    enum class Format {
        MIN,
        FULL
    }
}
