/*
 * A saved card whose expiry, masked number and holder name go into the JSON only when present,
 * under the keys that create reads back.
 */
package ch.datatrans.payment.paymentmethods

import com.google.gson.JsonObject
import java.util.Calendar

/**
 * A saved card. It stays valid up to the end of its expiry month.
 */
open class SavedCard(
    type: PaymentMethodType,
    alias: String,
    val cardExpiryDate: CardExpiryDate?,
    val maskedCardNumber: String?,
    val cardholder: String?
) : SavedPaymentMethod(type, alias) {

    override val isValid: Boolean
        get() {
            // Without an expiry date the card never counts as expired.
            val expiry = cardExpiryDate ?: return true
            val now = Calendar.getInstance()
            val year = now.get(Calendar.YEAR)
            // Calendar months start at 0, so adding 1 gives the 1 to 12 scale; in the expiry month
            // itself the months are equal, so the card is still valid.
            val month = now.get(Calendar.MONTH) + 1
            return expiry.year > year || expiry.year == year && expiry.month >= month
        }

    override fun writeFields(json: JsonObject) {
        super.writeFields(json)
        cardExpiryDate?.let {
            json.addProperty("expiryMonth", it.month)
            json.addProperty("expiryYear", it.year)
        }
        maskedCardNumber?.let { json.addProperty("maskedCardNumber", it) }
        cardholder?.let { json.addProperty("cardholder", it) }
    }
}
