package ch.datatrans.payment

/**
 * A dialog that a payment screen shows: a title resource and a message.
 */
open class DialogMessage(val titleId: Int, val message: MessageText)
