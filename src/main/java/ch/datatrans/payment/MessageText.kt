package ch.datatrans.payment

import android.content.Context

/**
 * A text that is resolved against a context when it is shown.
 */
fun interface MessageText {
    fun resolve(context: Context): String
}
