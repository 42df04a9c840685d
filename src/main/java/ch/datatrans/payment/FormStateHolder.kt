package ch.datatrans.payment

/**
 * What the user typed into the card form. One holder serves the whole process; a new form
 * clears it first.
 */
object FormStateHolder {
    @JvmField
    val cardNumber = CardNumberEntry()

    @JvmField
    val expiry = ExpiryEntry()

    fun clear() {
        cardNumber.number = null
        expiry.expiry = null
    }

    class CardNumberEntry {
        @JvmField
        var number: String? = null
    }

    /** MMYY */
    class ExpiryEntry {
        @JvmField
        var expiry: String? = null
    }
}
