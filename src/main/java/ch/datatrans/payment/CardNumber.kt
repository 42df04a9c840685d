/*
 * Wraps a card number's text in a type of its own.
 */
package ch.datatrans.payment

data class CardNumber(val value: String)
