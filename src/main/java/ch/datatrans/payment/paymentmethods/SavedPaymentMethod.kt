/*
 * Base of the saved payment methods, whose one serialized form is the JSON object built by
 * writeFields; subclasses call super and then add their own keys. equals and hashCode work on that
 * JSON, and equals also needs the exact same class. A Parcel holds only the JSON string, and
 * CREATOR rebuilds the object through create, which picks the subclass from the paymentMethod
 * identifier and the keys present.
 */
package ch.datatrans.payment.paymentmethods

import android.os.Parcel
import android.os.Parcelable
import ch.datatrans.payment.getStringOrNull
import ch.datatrans.payment.missingFieldMessage
import ch.datatrans.payment.paymentmethods.boncard.BoncardType
import com.google.gson.JsonObject
import com.google.gson.JsonParser

/**
 * A payment method saved under an alias. It travels as the JSON of [toJson], also inside a Parcel,
 * so every subclass reads back as its own type through [create].
 */
open class SavedPaymentMethod(
    val type: PaymentMethodType,
    val alias: String
) : Parcelable {

    open val isValid: Boolean
        get() = true

    internal open fun writeFields(json: JsonObject) {
        json.addProperty("paymentMethod", type.identifier)
        json.addProperty("alias", alias)
    }

    /**
     * Each call builds a new JSON string, so equals and hashCode serialize on every use.
     */
    fun toJson(): String = JsonObject().also { writeFields(it) }.toString()

    override fun toString(): String = "${javaClass.simpleName}(type=$type, alias=$alias)"

    override fun equals(other: Any?): Boolean =
        other is SavedPaymentMethod && other.javaClass == javaClass && other.toJson() == toJson()

    override fun hashCode(): Int = toJson().hashCode()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(toJson())
    }

    companion object {
        /**
         * Reads a saved payment method from its JSON. An unknown payment method gives null; a
         * missing alias throws IllegalArgumentException.
         */
        @JvmStatic
        fun create(json: String): SavedPaymentMethod? {
            val obj = JsonParser.parseString(json).asJsonObject
            val identifier = obj.getStringOrNull("paymentMethod")
                ?: throw IllegalArgumentException(missingFieldMessage("paymentMethod"))
            // An identifier with no matching constant returns null before the alias is checked.
            val type = PaymentMethodType.values().firstOrNull { it.identifier == identifier } ?: return null
            val alias = obj.getStringOrNull("alias") ?: throw IllegalArgumentException(missingFieldMessage("alias"))
            // Expiry is read only when both keys are present; one key alone gives null, which the
            // REKA branch then rejects.
            val expiryDate = if (obj.has("expiryMonth") && obj.has("expiryYear")) {
                CardExpiryDate(obj.get("expiryMonth").asInt, obj.get("expiryYear").asInt)
            } else {
                null
            }
            val maskedCardNumber = obj.getStringOrNull("maskedCardNumber")
            return when {
                type == PaymentMethodType.POST_FINANCE_CARD -> SavedPostFinanceCard(alias, expiryDate, maskedCardNumber)
                type == PaymentMethodType.REKA -> SavedReka(
                    alias,
                    expiryDate ?: throw IllegalArgumentException(missingFieldMessage("expiryMonth", "expiryYear")),
                    maskedCardNumber
                )
                // A missing boncardType falls back to GIFT_CARD, while an unknown name makes
                // valueOf throw IllegalArgumentException.
                type == PaymentMethodType.BONCARD -> SavedBoncard(
                    alias,
                    maskedCardNumber ?: "",
                    obj.getStringOrNull("boncardType")?.let { BoncardType.valueOf(it) } ?: BoncardType.GIFT_CARD
                )
                // Credit cards also keep the cardholder; any other type, such as TWINT, is read
                // back with only type and alias.
                type.isCreditCard() -> SavedCard(type, alias, expiryDate, maskedCardNumber, obj.getStringOrNull("cardholder"))
                else -> SavedPaymentMethod(type, alias)
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<SavedPaymentMethod> = object : Parcelable.Creator<SavedPaymentMethod> {
            // Both !! throw if the parcel string is null or names an unknown payment method.
            override fun createFromParcel(source: Parcel): SavedPaymentMethod = create(source.readString()!!)!!

            override fun newArray(size: Int): Array<SavedPaymentMethod?> = arrayOfNulls(size)
        }
    }
}
