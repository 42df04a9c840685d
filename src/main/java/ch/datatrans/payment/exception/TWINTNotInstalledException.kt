/*
 * A TransactionException subtype that carries only a message, no cause.
 */
package ch.datatrans.payment.exception

class TWINTNotInstalledException(message: String?) : TransactionException(message)
