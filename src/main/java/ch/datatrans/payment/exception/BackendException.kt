package ch.datatrans.payment.exception

/**
 * The payment server refused the transaction. name is the server's error code and info holds the
 * further fields of its answer.
 */
class BackendException(
    val name: String,
    message: String?,
    val info: Map<String, Any?> = emptyMap()
) : TransactionException(message)
