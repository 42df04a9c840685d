/*
 * Dialog message that carries a dismissAction callback; the secondary constructor wraps a message
 * resource id in FormattedMessage.
 */
package ch.datatrans.payment

internal class DismissibleMessage constructor(
    titleId: Int,
    message: MessageText,
    val dismissAction: Function0<Unit>,
) : DialogMessage(titleId, message) {

    constructor(titleId: Int, messageId: Int, dismissAction: Function0<Unit>) : this(
        titleId, FormattedMessage(messageId),
        dismissAction
    )
}
