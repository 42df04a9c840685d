/*
 * A Reka saved card whose expiry date is required, never null.
 */
package ch.datatrans.payment.paymentmethods

class SavedReka(
    alias: String,
    cardExpiryDate: CardExpiryDate,
    maskedCardNumber: String?
) : SavedCard(PaymentMethodType.REKA, alias, cardExpiryDate, maskedCardNumber, null)
