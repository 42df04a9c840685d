/*
 * Resolves message text by invoking the wrapped lambda with a Context and casting the result to
 * String.
 */
package ch.datatrans.payment

import android.content.Context

class ContextTitleProvider(
    @JvmField val lambda: ContextTextLambda
) : MessageText {

    override fun resolve(context: Context): String {
        return lambda.invoke(context) as String
    }
}
