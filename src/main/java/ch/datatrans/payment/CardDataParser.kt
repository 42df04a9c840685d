package ch.datatrans.payment

import ch.datatrans.payment.paymentmethods.CardExpiryDate
import org.json.JSONObject

internal object CardDataParser {
    /** Null when the answer holds neither an expiry date nor a cardholder. */
    fun parse(json: JSONObject): CardData? {
        val month = json.intOrNull("cardExpiryMonth")
        val year = json.intOrNull("cardExpiryYear")
        val expiryDate = if (month != null && year != null) CardExpiryDate(month, year) else null
        val cardholder = json.stringOrNull("cardholder")
        return if (expiryDate == null && cardholder == null) null else CardData(expiryDate, cardholder)
    }
}
