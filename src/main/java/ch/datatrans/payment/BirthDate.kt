package ch.datatrans.payment

/** As the payment server sends it, yyyy-MM-dd. */
data class BirthDate(val value: String)
