package ch.datatrans.payment

/**
 * An error dialog that offers to try again or to cancel.
 */
internal class RetryDialog(
    titleId: Int,
    messageId: Int,
    val retryAction: () -> Unit,
    val cancelAction: () -> Unit
) : DialogMessage(titleId, FormattedMessage(messageId))
