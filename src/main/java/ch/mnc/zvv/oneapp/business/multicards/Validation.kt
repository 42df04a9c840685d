package ch.mnc.zvv.oneapp.business.multicards

/**
 * Checks of the values entered in the refund forms.
 */
object Validation {

    /**
     * An IBAN is valid when, spaces aside, it is two letters, two check digits and 11 to 30
     * letters or digits, and its ISO 7064 mod 97 check gives 1.
     */
    @JvmStatic
    fun validateIban(value: String?): Boolean {
        val iban = value?.replace(" ", "")?.uppercase() ?: return false
        if (!iban.matches(Regex("[A-Z]{2}[0-9]{2}[A-Z0-9]{11,30}"))) return false
        val rearranged = iban.substring(4) + iban.substring(0, 4)
        var remainder = 0
        for (c in rearranged) {
            // Letters count as 10 to 35, so they add two digits.
            val digits = if (c.isDigit()) c.digitToInt().toString() else (c - 'A' + 10).toString()
            for (d in digits) remainder = (remainder * 10 + d.digitToInt()) % 97
        }
        return remainder == 1
    }
}
