package ch.datatrans.payment

import ch.datatrans.payment.paymentmethods.PaymentMethodType
import ch.datatrans.payment.paymentmethods.SavedPaymentMethod
import org.json.JSONObject

/**
 * The payment server's answer for one transaction. Each part is read when first used.
 */
internal class PaymentMethodsData(
    val json: JSONObject,
    val mobileToken: String,
    val sandboxEnabled: Boolean
) {
    val settings: JSONObject? = json.optJSONObject("settings")
    val isPayment = lazy { json.optBoolean("isPayment", true) }
    val displayConfig = lazy { json.optJSONObject("displayConfig") }
    val storageEnabled = lazy { json.optBoolean("storageEnabled", false) }
    val summaryEnabled = lazy { json.optBoolean("summaryEnabled", false) }
    val paymentDetails = lazy { json.optJSONObject("paymentDetails") }
    val methodOptions = lazy { json.optJSONObject("methodOptions") }
    val methodFlags = lazy { json.optJSONObject("methodFlags") }
    val aliasDetails = lazy { json.optJSONObject("aliasDetails") }

    /** Identifiers that this SDK does not know are left out. */
    val paymentMethods = lazy {
        val identifiers = json.optJSONArray("paymentMethods")
        (0 until (identifiers?.length() ?: 0)).mapNotNull { index ->
            PaymentMethodType.values().firstOrNull { it.identifier == identifiers!!.getString(index) }
        }
    }

    val savedPaymentMethod = lazy {
        json.optJSONObject("savedPaymentMethod")?.let { SavedPaymentMethod.create(it.toString()) }
    }
}
