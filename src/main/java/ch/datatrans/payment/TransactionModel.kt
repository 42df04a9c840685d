package ch.datatrans.payment

import ch.datatrans.payment.api.Transaction
import ch.datatrans.payment.api.TransactionOptions
import ch.datatrans.payment.paymentmethods.PaymentMethodType
import ch.datatrans.payment.paymentmethods.SavedPaymentMethod
import org.json.JSONObject

/**
 * The state of the running transaction: what the app asked for and what the payment server and
 * the user chose since.
 */
class TransactionModel(transaction: Transaction) {
    val mobileToken: String = transaction.mobileToken
    val options: TransactionOptions = transaction.options
    val clientData: String? = null
    val sandboxEnabled: Lazy<Boolean> = lazy { options.isTesting }
    val presetSavedPaymentMethod: SavedPaymentMethod? = null

    var paymentDetails: JSONObject? = null
    var methodOptions: JSONObject? = null
    var methodFlags: JSONObject? = null
    var aliasDetails: JSONObject? = null

    var paymentMethods: List<PaymentMethodType> = emptyList()
        private set
    var savedPaymentMethods: List<SavedPaymentMethod> = emptyList()
    var selectedSavedPaymentMethod: SavedPaymentMethod? = null
    var selectedPaymentMethod: PaymentMethodType? = null
    var useSavedPaymentMethod: Boolean = false
    var card: Any? = null
    var transactionId: String? = null

    fun updatePaymentMethods(methods: List<PaymentMethodType>) {
        paymentMethods = methods
    }

    fun selectSavedPaymentMethod(savedPaymentMethod: SavedPaymentMethod?) {
        selectedSavedPaymentMethod = savedPaymentMethod
    }

    /**
     * Forgets the choices made in the sheet; the app's token and options stay.
     */
    fun reset() {
        selectedSavedPaymentMethod = null
        selectedPaymentMethod = null
        useSavedPaymentMethod = false
        transactionId = null
    }
}
