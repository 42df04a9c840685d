/*
 * A PostFinance saved card; it never has a cardholder, so none is serialized.
 */
package ch.datatrans.payment.paymentmethods

class SavedPostFinanceCard(
    alias: String,
    cardExpiryDate: CardExpiryDate?,
    maskedCardNumber: String?
) : SavedCard(PaymentMethodType.POST_FINANCE_CARD, alias, cardExpiryDate, maskedCardNumber, null)
