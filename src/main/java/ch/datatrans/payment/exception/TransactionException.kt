package ch.datatrans.payment.exception

/**
 * Reaches the app's TransactionListener when a transaction fails.
 */
open class TransactionException @JvmOverloads constructor(
    message: String?,
    cause: Throwable? = null
) : Exception(message, cause) {
    /** The payment server's id of the failed transaction, where it got one. */
    var transactionId: String? = null
}
