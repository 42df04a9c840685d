/*
 * A saved Boncard whose JSON adds the masked number and the BoncardType by enum name, which create
 * reads back with valueOf.
 */
package ch.datatrans.payment.paymentmethods

import ch.datatrans.payment.paymentmethods.boncard.BoncardType
import com.google.gson.JsonObject

class SavedBoncard(
    alias: String,
    val maskedCardNumber: String,
    val boncardType: BoncardType
) : SavedPaymentMethod(PaymentMethodType.BONCARD, alias) {

    override fun writeFields(json: JsonObject) {
        super.writeFields(json)
        json.addProperty("maskedCardNumber", maskedCardNumber)
        json.addProperty("boncardType", boncardType.name)
    }
}
