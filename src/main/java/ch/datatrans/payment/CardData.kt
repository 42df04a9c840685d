package ch.datatrans.payment

import ch.datatrans.payment.paymentmethods.CardExpiryDate

/** Card data that the merchant filled in beforehand. */
data class CardData(val expiryDate: CardExpiryDate?, val cardholder: String?)
