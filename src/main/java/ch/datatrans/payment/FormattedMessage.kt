package ch.datatrans.payment

import android.content.Context

/**
 * A string resource, formatted with args.
 */
class FormattedMessage(private val messageId: Int, private vararg val args: Any) : MessageText {
    override fun resolve(context: Context): String = context.getString(messageId, *args)
}
