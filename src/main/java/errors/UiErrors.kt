package errors

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import app.failure.ApiFailure
import ch.mnc.zvv.oneapp.integration.R
import core.ContextProvider

/**
 * Tells the user about a failed call where no screen is at hand: a short message with the failure's
 * text, or the general error text when it has none. It is shown on the main thread.
 */
fun ApiFailure.displayUiError() {
    val context = ContextProvider.getAppContext()
    val text = getMessage()?.takeIf { it.isNotBlank() } ?: context.getString(R.string.error)
    Handler(Looper.getMainLooper()).post { Toast.makeText(context, text, Toast.LENGTH_LONG).show() }
}
