/*
 * A TransactionException subtype taking a message and an optional cause.
 */
package ch.datatrans.payment.exception

class TechnicalException(message: String?, cause: Throwable? = null) : TransactionException(message, cause)
