package ch.datatrans.payment

/** amount is in the currency's minor unit. */
data class PaymentData(val merchantId: String, val amount: Int, val currencyCode: String)
