package ch.datatrans.payment.exception

/**
 * The transaction could not be set up, for example because its mobile token was refused.
 */
class InitializationException(message: String?, cause: Throwable? = null) : TransactionException(message, cause)
